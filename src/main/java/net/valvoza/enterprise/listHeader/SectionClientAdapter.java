package net.valvoza.enterprise.listHeader;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.valvoza.osvigorplant.R;

/**
 * Adapter to wrap a standard list adapter into one with sections.
 * The items of the wrapped adapter are SectionClient objects
 * and return the name of the section they belong to via SectionClient.getSection();
 *
 */
public class SectionClientAdapter extends BaseAdapter implements ListAdapter, AdapterView.OnItemClickListener {			

	/**
	 * This listener receives item clicks with the position translated to the wrapped adapter's
	 * index.
	 */
	private AdapterView.OnItemClickListener linkedListener;
	
	// +1 is necessary because we add a special view type at the end (used for section headers)
	private int viewTypeCount;
	
	private View transparentSectionView;
	
	/**
	 * For linked adapter
	 */
	private final DataSetObserver dataSetObserver = new DataSetObserver(){
 
		// The maps are rebuilt on every change or invalidation of the wrapped adapter, so
		// positions stay in step with its data.
		@Override
		public void onChanged() {
			super.onChanged();
			
			updateSessionCache();
			notifyDataSetChanged();
		}
 
		@Override
		public void onInvalidated() {
			super.onInvalidated();
			
			updateSessionCache();
			notifyDataSetInvalidated();
		}
	};
	
	/**
	 * Maps positions of sections to section title
	 */
	private final Map<Integer, String> sectionPositions = new LinkedHashMap<Integer, String>();
	
	/**
	 * This maps each header view to the section it currently shows. A recycled view is keyed once,
	 * so it holds only its latest section.
	 */
	private final Map<View, String> currentViewSections = new HashMap<View, String>();
	
	/**
	 * Maps position to the linked adapter item position
	 */
	private final Map<Integer, Integer> itemPositions = new LinkedHashMap<Integer, Integer>();
	
	/**
	 * Adapter to wrap.
	 */
	private final ListAdapter linkedAdapter;
	

	/**
	 * Layout inflater used to create section views
	 */
	protected final LayoutInflater inflater;
	

	/**
	 * Construct a new SectionClientAdapter.
	 * @param inflater The LayoutInflater that can be used to inflate the views.
	 * @param linkedAdapter The adapater that should be wrapped.
	 */
	public SectionClientAdapter(LayoutInflater inflater, ListAdapter linkedAdapter){
		this.linkedAdapter = linkedAdapter;
		
		this.inflater = inflater;
		
		// The adapter registers before the first build, so any later change to the wrapped data
		// rebuilds the position maps.
		this.linkedAdapter.registerDataSetObserver(dataSetObserver);
		
		this.updateSessionCache();
	}			
	
	/**
	 * This is a null-aware comparison. Since lastSection starts as null, leading items with a null
	 * section get no header.
	 */
	private boolean isTheSame(String s1, String s2){
		
		if(s1 == null)
			return s2 == null;
		
		return s1.equals(s2);
	}		
	
	/**
	 * For sections A, A, B, headers go at 0 and 3 and items at 1, 2 and 4 (mapped to 0, 1 and 2),
	 * so getCount is 5.
	 */
	private synchronized void updateSessionCache(){
		
		sectionPositions.clear();			
		itemPositions.clear();
		
		// The header type takes the last index, equal to the wrapped type count, so the wrapped
		// types 0..n-1 keep their values.
		this.viewTypeCount = linkedAdapter.getViewTypeCount() + 1;
		
		String lastSection = null;
		SectionClient currentItem;

		int count = linkedAdapter.getCount();
		
		int position = 0;

		for(int loop = 0; loop < count; loop++, position++){
			
			// Every wrapped item must be a SectionClient, or this cast throws.
			currentItem = (SectionClient) this.linkedAdapter.getItem(loop);
			
			// Only a change between neighbours starts a header, and a null section starts none. A,
			// B, A gives three headers, so the wrapped data should already be grouped.
			if(currentItem.getSection() != null && !isTheSame(lastSection, currentItem.getSection())){
				
				sectionPositions.put(position, currentItem.getSection());
								
				lastSection = currentItem.getSection();
				
				position++;
			}
			
			itemPositions.put(position, loop);
		}
	}
	
	@Override
	public synchronized int getCount() {
		return sectionPositions.size() + itemPositions.size();
	}
	
	
	@Override
	public synchronized Object getItem(int position) {				
		if(isSection(position))
			return sectionPositions.get(position);			
		else{
			// The position must be in 0..getCount()-1. Unboxing the lookup for an unknown position
			// throws.
			int linkedPosition = getLinkedPosition(position);

			return linkedAdapter.getItem(linkedPosition);
		}
	}		
	
	public synchronized boolean isSection(int position){
		return sectionPositions.containsKey(position);
	}
	
	
	public synchronized String getSectionName(int position){
		if(isSection(position))
			return sectionPositions.get(position);
		else
			return null;
	}
	
	@Override
	public long getItemId(int position) {
		// A header's id is the hash of its title, so two headers with the same title share an id.
		if(isSection(position))
			return sectionPositions.get(position).hashCode();
		else
			return linkedAdapter.getItemId(getLinkedPosition(position));
	}
	
	
	protected Integer getLinkedPosition(int position) {
		return itemPositions.get(position);
	}
	
	
	@Override
	public int getItemViewType(int position) {
		if(isSection(position))
			return this.viewTypeCount - 1;
		else
			return linkedAdapter.getItemViewType(getLinkedPosition(position));
	}
	
	
	private View getSectionView(View convertView, String section){
		View v;
		
		if(convertView == null)
			v = createNewSectionView();
		else
			v = convertView;
		
		setSectionText(section, v);
		
		replaceSectionViewsInMaps(section, v);
		
		return v;		
	}
	
	
	protected void setSectionText(String section, View sectionView){
		
		// The header height is a fixed 100 pixels. The icon is picked by the exact title "Cliente"
		// or "Ordini", otherwise the catalogue icon.
		sectionView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 100));
		TextView sectionTextView = ((TextView)(sectionView.findViewById(R.id.listTextView)));
		sectionTextView.setText(section);
		ImageView icona = ((ImageView)(sectionView.findViewById(R.id.icon)));
		if(section.equals("Cliente")){
			icona.setImageResource(R.drawable.icona_tab_clienti);
		}else if(section.equals("Ordini")){
			icona.setImageResource(R.drawable.icona_tab_ordini);
		}else{
			icona.setImageResource(R.drawable.icona_tab_catalogo);
		}
		icona.setVisibility(View.VISIBLE);
	}
	
	
	protected synchronized void replaceSectionViewsInMaps(String section, View sectionView){
		if(currentViewSections.containsKey(sectionView))
			currentViewSections.remove(sectionView);
		
		currentViewSections.put(sectionView, section);
	}
	
	
	protected View createNewSectionView(){
		
		
		// The view is inflated without a parent. Its layout params are set afterwards in
		// setSectionText.
		return inflater.inflate(R.layout.section_acquisti, null);
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		
		// A convertView passed for a header row can be reused as a header, because headers have
		// their own view type.
		if(isSection(position))
			v = getSectionView(convertView, sectionPositions.get(position));
		else
			v = this.linkedAdapter.getView(getLinkedPosition(position), convertView, parent);
		
		return v;		
	}
	
	@Override
	public int getViewTypeCount() {
		return this.viewTypeCount;
	}
	
	@Override
	public boolean hasStableIds() {
		return this.linkedAdapter.hasStableIds();
	}
	
	@Override
	public boolean isEmpty() {
		// With no wrapped items no headers are built, so this matches getCount() == 0.
		return this.linkedAdapter.isEmpty();
	}


	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Outside observers are notified by this adapter, after the internal observer has rebuilt
		// the maps.
		super.registerDataSetObserver(observer);
	}


	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
	}
	
	
	@Override
	public boolean areAllItemsEnabled() {
		return this.linkedAdapter.areAllItemsEnabled();
	}
	
	
	@Override
	public boolean isEnabled(int position) {
		// Headers are always enabled, so clicks on them reach sectionClicked.
		return (isSection(position) || this.linkedAdapter.isEnabled(getLinkedPosition(position)));
	}
	
	
	/**
	 * This view is created once and reused. It is not recorded in currentViewSections.
	 */
	public synchronized View getTransparentSectionView(){
		if(transparentSectionView == null)
			transparentSectionView = createNewSectionView();
		
		return transparentSectionView;
	}	
	
	
	/**
	 * The wrapper must be the list's click listener. Item positions are translated; the id is
	 * passed unchanged.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View list_item_view, int position, long id) {
		if(isSection(position)){
			sectionClicked(getSectionName(position));
		}else{
			AdapterView.OnItemClickListener listener = this.linkedListener;
			if (listener != null)
				listener.onItemClick(adapterView, list_item_view, getLinkedPosition(position), id);
		}
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		this.linkedListener = listener;
	}
	
	/**
	 * This is a hook for subclasses. By default, header clicks do nothing.
	 */
	protected void sectionClicked(String sectionName){
		
	}
}
