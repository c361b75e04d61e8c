/*
 * Builds a small symbol tree by hand and prints lookups against it. A package opens the scope,
 * then an interface with two draw overloads and a class with one method are added, and the method
 * gets a parameter and a local. Calls that open a scope move the cursor into it, while addSymbol
 * only adds an entry, so the order of calls decides where each symbol lands.
 */
import java.util.Vector;

import org.sr.idlc.compiler.sym.ClassSym;
import org.sr.idlc.compiler.sym.MethodSym;
import org.sr.idlc.compiler.sym.TypedSym;
import org.sr.idlc.compiler.symtab.Symbol;
import org.sr.idlc.compiler.symtab.SymbolTree;

public class SymbolTreeExample {

	public static void main(String[] args) throws Exception {
		SymbolTree tree = new SymbolTree();
		Symbol pkg = new Symbol(Symbol.PACKAGE, "engine");
		tree.addSymbolNode(pkg);
		TypedSym intType = (TypedSym)tree.findType("int");
		TypedSym stringType = (TypedSym)tree.findType("string");
		// MethodSym keeps this vector itself rather than a copy, so the int draw overload and
		// scale share one list.
		Vector<TypedSym> byInt = new Vector<TypedSym>();
		byInt.add(intType);
		Vector<TypedSym> byString = new Vector<TypedSym>();
		byString.add(stringType);
		ClassSym renderer = tree.addInterface("Renderer", false);
		tree.addSymbol(new MethodSym("draw", byInt));
		tree.addSymbol(new MethodSym("draw", byString));
		// Moving back to the package makes Mesh a sibling of Renderer instead of nesting inside
		// it.
		tree.setCurrent(pkg);
		tree.addClass("Mesh", true);
		// Opening scale moves the cursor into it, so factor and count below land under scale.
		tree.addSymbolNode(new MethodSym("scale", byInt));
		tree.addSymbol(new Symbol(Symbol.PARAMETER, "factor"));
		tree.addSymbol(new Symbol(Symbol.LOCALVARIABLE, "count"));

		System.out.println("in class " + tree.getCurrentClass().name + ", package path " + tree.getPackagePath());
		System.out.println("factor is a parameter: " + (tree.visibleNode(Symbol.PARAMETER, "factor") != null));
		System.out.println("Renderer found from here: " + tree.findClass("Renderer").name);
		MethodSym draw = tree.findMethod(renderer, "draw", byString);
		System.out.println("draw(string) resolves to the overload taking " + draw.params.get(0).name);
		System.out.println("int is emitted as " + intType.name + ", " + intType.size + " bytes");
		System.out.println("the tree, breadth first:");
		tree.print();
	}

}
