/*
 * Unit tests for SymbolTree. JUnit gives each test its own instance, so each one starts from a
 * fresh tree. They check built-in types, opening scopes versus adding plain entries, class and
 * interface creation, innermost-first lookups, overload matching, breadth-first printing and
 * finding the enclosing class.
 */
package org.sr.idlc.compiler.symtab;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.sr.idlc.compiler.sym.ClassSym;
import org.sr.idlc.compiler.sym.MethodSym;
import org.sr.idlc.compiler.sym.TypedSym;

public class SymbolTreeTest {
	
	private SymbolTree tree = new SymbolTree();
	
	/**
	 * Declares a symbol and moves the cursor into it, so entries added afterwards nest under it.
	 */
	private Symbol open(int type, String name) {
		Symbol sym = new Symbol(type, name);
		tree.addSymbolNode(sym);
		return sym;
	}
	
	/**
	 * Maps built-in type names to their type symbols; a name findType does not know becomes a null
	 * entry.
	 */
	private Vector<TypedSym> params(String... names) {
		Vector<TypedSym> params = new Vector<TypedSym>();
		for (String name : names)
			params.add((TypedSym)tree.findType(name));
		return params;
	}
	
	@Test
	public void knowsBuiltInTypesAndManagedObject() throws Exception {
		TypedSym bool = (TypedSym)tree.findType("boolean");
		assertEquals("bool", bool.name);
		assertEquals(1, bool.size);
		// double is not built in, so the lookup returns null instead of throwing.
		assertNull(tree.findType("double"));
		open(Symbol.PACKAGE, "game");
		// ManagedObject exists before any class is declared and can still be found from inside a
		// package.
		assertEquals("engine/core/ManagedObject", ((ClassSym)tree.findClass("ManagedObject")).filePath);
	}
	
	@Test
	public void declaresScopesAndEntries() {
		Symbol pkg = open(Symbol.PACKAGE, "engine");
		assertSame(pkg, tree.getCurrentSymbol());
		Symbol var = new Symbol(Symbol.VARIABLE, "x");
		tree.addSymbol(var);
		assertSame(pkg, tree.getCurrentSymbol());
		Symbol inner = new Symbol(Symbol.VARIABLE, "y");
		// The two-argument form puts inner under var, not under the cursor.
		tree.addSymbol(var, inner);
		// getDescendants returns only immediate children, so inner does not show up under pkg.
		assertEquals(List.of(var), tree.getDescendants(pkg, Symbol.ANY));
		assertEquals(List.of(inner), tree.getDescendants(var, Symbol.ANY));
		tree.setCurrent(var);
		assertSame(var, tree.getCurrentSymbol());
	}
	
	@Test
	public void opensClassesAndReopensInterfaces() {
		Symbol engine = open(Symbol.PACKAGE, "engine");
		Symbol core = open(Symbol.PACKAGE, "core");
		ClassSym iface = tree.addInterface("Renderer", false);
		assertSame(iface, tree.getCurrentSymbol());
		// The path joins the enclosing package names, each followed by a backslash: engine and
		// then core give engine\core\.
		assertEquals("engine\\core\\", iface.path);
		tree.setCurrent(core);
		// Declaring the interface again from its package returns the existing symbol and re-enters
		// it; the count of one below shows no duplicate was added.
		assertSame(iface, tree.addInterface("Renderer", false));
		assertSame(iface, tree.getCurrentSymbol());
		assertEquals(1, tree.getDescendants(core, Symbol.CLASS).size());
		tree.setCurrent(engine);
		ClassSym cls = tree.addClass("Mesh", true);
		assertSame(cls, tree.getCurrentSymbol());
		assertEquals(Symbol.CLASS, cls.type);
	}
	
	@Test
	public void scopeLookupsGiveInnermostDeclarationFirst() throws Exception {
		open(Symbol.PACKAGE, "engine");
		ClassSym cls = tree.addClass("Mesh", true);
		Symbol member = new Symbol(Symbol.CLASSMEMBER, "x");
		tree.addSymbol(member);
		open(Symbol.CLASSMETHOD, "draw");
		Symbol local = new Symbol(Symbol.LOCALVARIABLE, "x");
		tree.addSymbol(local);
		// The local x inside draw hides the member x of Mesh when asking for ANY; asking for
		// CLASSMEMBER skips the local.
		assertSame(local, tree.visibleNode(Symbol.ANY, "x"));
		assertSame(member, tree.visibleNode(Symbol.CLASSMEMBER, "x"));
		assertNull(tree.visibleNode(Symbol.ANY, "z"));
		assertSame(cls, tree.findClass("Mesh"));
		assertNull(tree.findClass("Texture"));
		// Visible symbols are listed innermost scope first, so the local comes before the class
		// member.
		List<Symbol> visible = tree.visibleNodes(Symbol.ANY);
		assertSame(local, visible.get(0));
		assertTrue(visible.indexOf(member) > 0);
	}
	
	@Test
	public void lookupsSkipNamelessEntriesAndTakeAnyAsWildcard() {
		open(Symbol.PACKAGE, "engine");
		Symbol method = open(Symbol.CLASSMETHOD, "draw");
		// A nameless BLOCK sits between the method and x, and both lookups must get past it.
		tree.addSymbol(new Symbol(Symbol.BLOCK));
		Symbol local = new Symbol(Symbol.LOCALVARIABLE, "x");
		tree.addSymbol(local);
		assertSame(local, tree.visibleNode(Symbol.ANY, "x"));
		assertSame(local, tree.findDescendant(method, Symbol.ANY, "x"));
	}
	
	@Test
	public void childLookupsSeeOnlyImmediateChildren() {
		Symbol pkg = open(Symbol.PACKAGE, "engine");
		ClassSym cls = tree.addClass("Mesh", true);
		tree.addSymbol(new Symbol(Symbol.CLASSMEMBER, "x"));
		Symbol draw = new MethodSym("draw", params());
		tree.addSymbolNode(draw);
		tree.addSymbol(new Symbol(Symbol.CLASSMETHOD, "inner"));
		assertNotNull(tree.findDescendant(cls, Symbol.CLASSMEMBER, "x"));
		// x sits under Mesh, one level below engine, and immediate-child lookups do not reach it.
		assertNull(tree.findDescendant(pkg, Symbol.CLASSMEMBER, "x"));
		assertEquals(List.of(cls), tree.getDescendants(pkg, Symbol.ANY));
		// inner was added under draw, not under Mesh, so only draw counts as a method of the
		// class.
		assertEquals(List.of(draw), tree.getMethods(cls));
	}
	
	@Test
	public void findMethodPicksTheMatchingOverload() throws Exception {
		open(Symbol.PACKAGE, "engine");
		ClassSym iface = tree.addInterface("Renderer", false);
		MethodSym byInt = new MethodSym("draw", params("int"));
		tree.addSymbol(byInt);
		MethodSym byString = new MethodSym("draw", params("string"));
		tree.addSymbol(byString);
		// Both overloads are named draw, so only the parameter list decides which one matches.
		assertSame(byString, tree.findMethod(iface, "draw", params("string")));
		assertSame(byInt, tree.findMethod(iface, "draw", params("int")));
		try {
			// No overload takes two ints, so the lookup throws, and its message names the method.
			tree.findMethod(iface, "draw", params("int", "int"));
			fail();
		} catch (Exception e) {
			assertEquals("unable to find method 'draw'", e.getMessage());
		}
	}
	
	@Test
	public void printWritesTheTreeBreadthFirst() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		open(Symbol.PACKAGE, "engine");
		tree.addInterface("Renderer", false);
		// Going back to the root puts game beside engine at the top level.
		tree.setCurrent(tree.root);
		open(Symbol.PACKAGE, "game");
		try {
			System.setOut(new PrintStream(printed, true));
			tree.print();
		} finally {
			System.setOut(out);
		}
		// Breadth first: the three top-level entries print before Renderer, one line each, with
		// its path and a trailing backslash.
		assertEquals(String.join(System.lineSeparator(), "ManagedObject\\", "engine\\", "game\\", "engine\\Renderer\\", ""), printed.toString());
	}
	
	@Test
	public void currentClassIsTheInnermostAroundCurrent() {
		open(Symbol.PACKAGE, "engine");
		// A package alone has no enclosing class.
		assertNull(tree.getCurrentClass());
		ClassSym cls = tree.addClass("Mesh", true);
		open(Symbol.CLASSMETHOD, "draw");
		open(Symbol.BLOCK, "body");
		// From a block inside a method, the search climbs up to Mesh.
		assertSame(cls, tree.getCurrentClass());
	}

}
