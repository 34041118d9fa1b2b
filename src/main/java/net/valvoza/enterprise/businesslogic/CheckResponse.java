/*
 * Turns a server reply string into a result_type and keeps the raw text. Matching is exact and
 * case-sensitive; any other text becomes UNDEFINED, and a null string throws NullPointerException.
 */
package net.valvoza.enterprise.businesslogic;

public class CheckResponse {
	
	public enum result_type {DELETED,PWDFAIL,UPDATEOK,UPDATENO,UNDEFINED,OK}
	public String result_string;
	public result_type result;
	
	public CheckResponse(String resString) {
		result_string = resString;
		if (resString.equals("deleted")) { result = result_type.DELETED; }
		else if (resString.equals("pwdfail")) { result = result_type.PWDFAIL; }
		else if (resString.equals("updateok")) { result = result_type.UPDATEOK; }
		else if (resString.equals("updateno")) { result = result_type.UPDATENO; }
		else if (resString.equals("ok")) { result = result_type.OK; }
		else { result = result_type.UNDEFINED; }	
	}

}
