/*
 * Holds the compiler's symbols in a scope tree, plus a fixed map of built-in types that sits
 * outside the tree. The constructor fills that map with ten primitive types and registers
 * ManagedObject as a top-level class. addClass and addInterface open scope nodes, and addSymbol
 * adds leaves. Lookups either walk from a symbol up through its ancestors and return the nearest
 * match, or check only direct children. The overloads that take no symbol read from current, so
 * callers must keep current at the right scope.
 */
package org.sr.idlc.compiler.symtab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.sr.idlc.compiler.sym.ClassSym;
import org.sr.idlc.compiler.sym.MethodSym;
import org.sr.idlc.compiler.sym.TypedSym;
import org.sr.idlc.compiler.util.Fifo;
import org.sr.idlc.compiler.util.Tree;
import org.sr.idlc.compiler.util.TreeNode;

public class SymbolTree extends Tree<Symbol> {

	private static final long serialVersionUID = 0;

	/**
	 * Keyed by source spelling; the stored name can differ, so "boolean" is stored as "bool".
	 */
	private Map<String, Symbol> types = new HashMap<>();
	
	private ClassSym objectclass;
	
	public SymbolTree() {
		types.put("void", new TypedSym(Symbol.VOID, "void", 0));
		types.put("boolean", new TypedSym(Symbol.BOOLEAN, "bool", 1));
		types.put("byte", new TypedSym(Symbol.BYTE, "byte", 1));
		types.put("char", new TypedSym(Symbol.CHAR, "char", 1));
		types.put("short", new TypedSym(Symbol.SHORT, "short", 2));
		types.put("int", new TypedSym(Symbol.INT, "int", 4));
		types.put("long", new TypedSym(Symbol.LONG, "long", 8));
		types.put("float", new TypedSym(Symbol.FLOAT, "float", 4));
		types.put("string", new TypedSym(Symbol.STRING, "string&", 4));
		types.put("unicode", new TypedSym(Symbol.UNICODE, "unicode&", 4));
		// addClass opens a scope node, so current is put back at the root afterwards and
		// ManagedObject stands as a top-level class.
		ClassSym classsym = addClass("ManagedObject", true);
		classsym.setFilePath("engine/core/ManagedObject");
		setCurrent(root);
	}
	
	public void addSymbolNode(Symbol sym) {
		sym.node = node(sym);
	}
	
	public void addSymbol(Symbol sym) {
		sym.node = leaf(sym);
	}

	public void addSymbol(Symbol parent, Symbol sym) {
		sym.node = leaf(parent.node, sym);
	}
	
	/**
	 * Reads only the built-in map, so class names give null here; findClass covers those.
	 */
	public Symbol findType(String name) {
		return types.get(name);
	}

	/**
	 * Searches from the current scope outward, so a nearer class hides an outer one with the same
	 * name; it returns null, not an exception, when nothing matches.
	 */
	public Symbol findClass(String name) throws Exception {
		return visibleNode(Symbol.CLASS, name);
	}

	/**
	 * Only direct children of the class node are checked, so methods of an enclosing or parent
	 * class are not found. MethodSym.compareTo on name and params picks the overload, and the
	 * first match wins.
	 */
	public MethodSym findMethod(Symbol clsym, String name, Vector<TypedSym> params) throws Exception {
		TreeNode<Symbol> parent = clsym.node;
		TreeNode<Symbol> node;
		Symbol sym;
		for (int i=0; i<parent.childrenSize(); i++) {
			node = parent.getChild(i);
			sym = node.getData();
			if (sym.type == Symbol.CLASSMETHOD && ((MethodSym)sym).compareTo(name, params))
				return (MethodSym)sym;
		}
		throw new Exception("unable to find method '" + name + "'");
	}

	public List<Symbol> getMethods(Symbol clsym) {
		return getDescendants(clsym, Symbol.CLASSMETHOD);
	}

	public List<Symbol> visibleNodes(int type) {
		return visibleNodes(current.data, type);
	}

	/**
	 * Gathers matches from the symbol's own children, then from each ancestor up to the root.
	 * Entries from nearer scopes therefore come first, and same-named entries from several scopes
	 * are all kept.
	 */
	public List<Symbol> visibleNodes(Symbol symbol, int type) {
		List<Symbol> nodes = new Vector<Symbol>();
		TreeNode<Symbol> parent = symbol.node;
		TreeNode<Symbol> node;
		Symbol sym;
		while (parent != null) {
			for (int i=0; i<parent.childrenSize(); i++) {
				node = parent.getChild(i);
				sym = node.getData();
				if (type == Symbol.ANY || sym.type == type)
					nodes.add(sym);
			}
			parent = parent.parent;
		}
		return nodes;
	}

	public Symbol visibleNode(int type, String name) {
		return visibleNode(current.data, type, name);
	}
	
	/**
	 * Same upward walk, but it stops at the first name match. Looking up x from a method block
	 * finds a local x before a class member x. Entries with a null name never match.
	 */
	public Symbol visibleNode(Symbol symbol, int type, String name) {
		TreeNode<Symbol> parent = symbol.node;
		TreeNode<Symbol> node;
		Symbol sym;
		while (parent != null) {
			for (int i=0; i<parent.childrenSize(); i++) {
				node = parent.getChild(i);
				sym = node.getData();
				if ((type == Symbol.ANY || type == sym.type) && name.equals(sym.name))
					return sym;
			}
			parent = parent.parent;
		}
		return null;
	}

	public Symbol findDescendant(int type, String name) {
		return findDescendant(current.data, type, name);
	}
	
	/**
	 * Unlike visibleNode, only immediate children are checked.
	 */
	public Symbol findDescendant(Symbol symbol, int type, String name) {
		// A null symbol yields null, but the node itself is not checked, so the symbol must
		// already be in the tree.
		if (symbol == null)
			return null;
		TreeNode<Symbol> parent = symbol.node;
		TreeNode<Symbol> node;
		Symbol sym;
		for (int i=0; i<parent.childrenSize(); i++) {
			node = parent.getChild(i);
			sym = node.getData();
			if ((type == Symbol.ANY || type == sym.type) && name.equals(sym.name))
				return sym;
		}
		return null;
	}
	
	public List<Symbol> getDescendants(Symbol symbol, int type) {
		List<Symbol> nodes = new Vector<Symbol>();
		TreeNode<Symbol> parent = symbol.node;
		if (parent == null)
			return nodes;
		TreeNode<Symbol> node;
		Symbol sym;
		for (int i=0; i<parent.childrenSize(); i++) {
			node = parent.getChild(i);
			sym = node.getData();
			if (type == Symbol.ANY || sym.type == type)
				nodes.add(sym);
		}
		return nodes;
	}
	
	/**
	 * Climbs from current until it reaches a node without data, returning the innermost enclosing
	 * CLASS entry, or null when there is none.
	 */
	public Symbol getCurrentClass() {
		TreeNode<Symbol> node = current;
		while (node.data != null) {
			Symbol sym = node.data;
			if (sym.type == Symbol.CLASS) {
				return sym;
			}
			node = node.parent;
		}
		return null;
	}
	
	public ClassSym addClass(String name, boolean processed) {
		// No check for an existing entry and an empty package path; calling it twice with one name
		// adds two entries.
		ClassSym sym = new ClassSym(name, "", processed);
		sym.node = node(sym);
		return sym;
	}

	public ClassSym addInterface(String name, boolean processed) {
		// Looks only among the current scope's direct children. A match is reopened by moving
		// current into it rather than being added again, while a new entry takes the current
		// package path and class size 0.
		ClassSym sym = (ClassSym)findDescendant(Symbol.CLASS, name);
		if (sym == null) {
			String path = getPackagePath();
			sym = new ClassSym(name, path, processed);
			sym.node = node(sym);
			sym.setClassSize(0);
		} else {
			this.setCurrent(sym);
		}
		return sym;
	}
	
	public String getPackagePath() {
		return getPackagePath(getCurrentSymbol());
	}
	
	public String getPackagePath(Symbol symbol) {
		String path = "";
		TreeNode<Symbol> node = symbol.node;
		// Prepends each name followed by a backslash until a node without data is reached, so the
		// outermost name comes first and the path ends in a backslash: class B under package a
		// gives "a\B\".
		while (node.data != null) {
			Symbol sym = node.data;
			path = sym.name + "\\" + path;
			node = node.parent;
		}
		return path;
	}

	public void setCurrent(Symbol symbol) {
		setCurrent(symbol.node);
	}
	
	public Symbol getCurrentSymbol() {
		return current.data;
	}
	
	/**
	 * Breadth-first over the whole tree through a FIFO, so every top-level entry prints before any
	 * nested one.
	 */
	public void print() {
		TreeNode<Symbol> node;
		Fifo<TreeNode<Symbol>> nfifo = new Fifo<TreeNode<Symbol>>();
		nfifo.add(root);
		while (nfifo.size() > 0) {
			node = nfifo.pop();
			if (node.data != null)
				System.out.println(getPackagePath(node.data));
			for (int i=0; i<node.childrenSize(); i++)
				nfifo.add(node.getChild(i));
		}
	}
	
}
