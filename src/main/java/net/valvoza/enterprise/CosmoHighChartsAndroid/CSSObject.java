package net.valvoza.enterprise.CosmoHighChartsAndroid;

/**
 * 
 * Oggetto che conterrà i css di un oggeto
 *
 */
public class CSSObject
{
	/**
	 * Raw CSS text for an element, kept exactly as passed to the constructor.
	 */
	public String styleString;
	
	public CSSObject(String style)
	{
		this.styleString = style;
	}
}
