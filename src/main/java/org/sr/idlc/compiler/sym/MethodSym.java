/*
 * Symbol for a method, created with kind CLASSMETHOD, holding its parameter types; compareTo tells
 * same-named overloads apart.
 */
package org.sr.idlc.compiler.sym;

import java.util.Vector;

import org.sr.idlc.compiler.symtab.Symbol;

public class MethodSym extends Symbol {
	
	public Vector<TypedSym> params;
	
	public MethodSym(String name, Vector<TypedSym> params) {
		super(Symbol.CLASSMETHOD, name);
		this.params = params;
	}
	
	/**
	 * Returns true only when the names are equal, the counts are equal and every pair of types at
	 * the same index matches in both kind and name.
	 */
	public boolean compareTo(String name, Vector<TypedSym> params) {
		if (!this.name.equals(name) || this.params.size() != params.size())
			return false;
		for (int i=0; i<params.size(); i++) {
			TypedSym mine = this.params.get(i);
			TypedSym other = params.get(i);
			if (mine.type != other.type || !mine.name.equals(other.name))
				return false;
		}
		return true;
	}

}
