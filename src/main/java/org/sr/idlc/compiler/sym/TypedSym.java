package org.sr.idlc.compiler.sym;

import org.sr.idlc.compiler.symtab.Symbol;

/**
 * A type: its kind, its emitted name and its byte size.
 */
public class TypedSym extends Symbol {
	
	/**
	 * Byte size of the emitted type; the built-in boolean has 1.
	 */
	public int size;
	
	public TypedSym(int type, String name, int size) {
		super(type, name);
		this.size = size;
	}

}
