/*
 * Symbols are the entries of the compiler's scope tree, each holding a kind code, an optional name
 * and a link back to the tree node that holds it. The integer constants give the kinds, and
 * SymbolTree lookups filter entries by comparing them against this field.
 */
package org.sr.idlc.compiler.symtab;

import org.sr.idlc.compiler.util.TreeNode;

public class Symbol {
	
	public int type;
	/**
	 * Set by SymbolTree when the symbol is added; every lookup starts from this node, so a symbol
	 * that was never added has a null node and visibleNodes and getDescendants return an empty
	 * list for it.
	 */
	public TreeNode<Symbol> node;
	public String name;
	
	/**
	 * Negative, so it cannot clash with any real kind; SymbolTree treats it as a wildcard that
	 * matches entries of every kind.
	 */
	public static final int ANY = -1;
	public static final int VARIABLE = -2;
	public static final int PACKAGE = 0;
	public static final int IMPORT = 1;
	public static final int MODIFIERS = 2;
	public static final int BASICTYPE = 3;
	public static final int CLASS = 4;
	public static final int INTERFACE = 5;
	public static final int CLASSMEMBER = 6;
	public static final int CLASSMETHOD = 7;
	public static final int CLASSCONSTRUCTOR = 8;
	public static final int PARAMETER = 9;
	public static final int LOCALVARIABLE = 10;
	public static final int BLOCK = 11;
	public static final int NUMERICAL = 12;
	public static final int HEXNUMERICAL = 13;
	public static final int CHARLITERAL = 14;
	public static final int STRINGLITERAL = 15;
	public static final int OBJECT = 16;
	public static final int VOID = 17;
	public static final int BOOLEAN = 18;
	public static final int BYTE = 19;
	public static final int CHAR = 20;
	public static final int INT = 21;
	public static final int LONG = 22;
	public static final int ARRAY = 23;
	public static final int THIS = 24;
	public static final int NULL = 25;
	public static final int STRING = 26;
	public static final int UNICODE = 27;
	public static final int FLOAT = 28;
	public static final int SHORT = 29;
	
	/**
	 * Leaves name null; name-based lookups never match such entries.
	 */
	public Symbol(int type) {
		this.type = type;
	}
	
	public Symbol(int type, String name) {
		this.type = type;
		this.name = name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

}
