/*
 * Classifies a raw server reply: only exactly "ok" counts as success, and a leading "***" marker
 * is stripped from the stored message.
 */
package net.valvoza.enterprise.businesslogic;

public class SyncResponse {

    public result_type result;
    public String result_string;

    public enum result_type {
        SYNCOK,
        SYNCKO
    }

    public SyncResponse(String string) {
        if (string.equals("ok"))
            result = result_type.SYNCOK;
        else
            result = result_type.SYNCKO;
        if (string.startsWith("***"))
            result_string = string.substring(3);
        else
            result_string = string;
    }


}
