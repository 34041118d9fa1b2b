/*
 * Line-based text access: openFile creates the file if it is absent and opens either a reader or a
 * writer, getLine and appendLine use whichever was opened, and closeFile releases both. getLine
 * needs a prior open with READ, and appendLine needs a prior open with any other type.
 */
package net.valvoza.enterprise.sync;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class FileHandler implements IFileHandler {
	
	File file;
	BufferedReader reader;
	BufferedWriter writer;
	
	public static final int READ=0,WRITE=1;

	public FileHandler(){
		
	}
	
	@Override
	public void openFile(String path,int type) throws Exception {
		File file = new File(path);
		
		if(!file.exists())
			file.createNewFile();
		
		// Any type other than READ opens for writing, and FileWriter without the append flag
		// truncates the existing content.
		if(type == READ){
			this.reader = new BufferedReader(new FileReader(file));
		}else{			
			this.writer=new BufferedWriter(new FileWriter(file));
		}
	}

	@Override
	public String getLine() throws Exception {
		return reader.readLine();
	}

	@Override
	public void closeFile() throws Exception {
		// Each stream is set to null after closing, so a second closeFile does nothing.
		if(reader!=null){
			reader.close();
			reader=null;
		}
		if(writer!=null){
			writer.close();
			writer=null;
		}
	}

	@Override
	public void appendLine(String line) throws Exception {
		writer.append(line).append("\n");
		
	}
}
