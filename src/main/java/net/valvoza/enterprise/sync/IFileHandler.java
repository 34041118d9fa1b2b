/*
 * Line-oriented file access: open by path and mode, read or append lines, then close.
 */
package net.valvoza.enterprise.sync;

public interface IFileHandler {

	void openFile(String path,int type)throws Exception;
	String getLine()throws Exception;
	void appendLine(String line) throws Exception;
	void closeFile()throws Exception;
	
}
