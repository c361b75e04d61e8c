/*
 * Symbol for a class or interface, created with kind CLASS. It holds the package path it was
 * declared under and a processed flag, and setters fill in the file path and byte size later.
 */
package org.sr.idlc.compiler.sym;

import org.sr.idlc.compiler.symtab.Symbol;

public class ClassSym extends Symbol {
	
	public String path;
	public boolean processed;
	public String filePath;
	public int classSize;
	
	public ClassSym(String name, String path, boolean processed) {
		super(Symbol.CLASS, name);
		this.path = path;
		this.processed = processed;
	}
	
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public void setClassSize(int classSize) {
		this.classSize = classSize;
	}

}
