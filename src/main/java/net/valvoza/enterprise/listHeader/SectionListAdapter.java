/*
 * Wraps a ListAdapter whose items are SectionListItem objects and inserts a header row wherever
 * the section changes between neighbours. updateSessionCache turns the wrapped list into two maps,
 * one from header position to title and one from row position to wrapped index, and every
 * positional method reads them. The internal observer rebuilds both maps when the wrapped data
 * changes, then notifies this adapter's own observers. Bound header views are tracked with their
 * titles, so makeSectionInvisibleIfFirstInList can hide one and retitle a separate reusable header
 * view.
 */
package net.valvoza.enterprise.listHeader;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.valvoza.osvigorplant.R;

/**
 * Adapter to wrap a standard list adapter into one with sections.
 * The items of the wrapped adapter are SectionListItem objects
 * and return the name of the section they belong to via SectionListItem.section;
 *
 */
public class SectionListAdapter extends BaseAdapter implements ListAdapter, AdapterView.OnItemClickListener {			

	private AdapterView.OnItemClickListener linkedListener;
	
	// +1 is necessary because we add a special view type at the end (used for section headers)
	private int viewTypeCount;
	
	private View transparentSectionView;
	
	/**
	 * For linked adapter
	 */
	private final DataSetObserver dataSetObserver = new DataSetObserver(){
 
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
	 * Every header view this adapter has bound, keyed by view with its latest title. Only
	 * makeSectionInvisibleIfFirstInList reads it.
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
	
	
	private Context context;
	

	/**
	 * Construct a new SectionListAdapter.
	 * @param inflater The LayoutInflater that can be used to inflate the views.
	 * @param linkedAdapter The adapater that should be wrapped.
	 */
	public SectionListAdapter(LayoutInflater inflater, ListAdapter linkedAdapter, Context c){
		this.linkedAdapter = linkedAdapter;
		
		this.inflater = inflater;
		
		this.context = c;
		
		// Registered before the first build, so any later change in the wrapped adapter rebuilds
		// the maps.
		this.linkedAdapter.registerDataSetObserver(dataSetObserver);
		
		this.updateSessionCache();
	}			
	
	private boolean isTheSame(String s1, String s2){
		
		if(s1 == null)
			return s2 == null;
		
		return s1.equals(s2);
	}		
	
	private synchronized void updateSessionCache(){
		
		sectionPositions.clear();			
		itemPositions.clear();
		
		// Headers get one extra view type after all wrapped types, so a recycled header view is
		// never handed to the wrapped adapter.
		this.viewTypeCount = linkedAdapter.getViewTypeCount() + 1;
		
		String lastSection = null;
		SectionListItem currentItem;

		int count = linkedAdapter.getCount();
		
		// position counts this adapter's rows and runs ahead of loop by one for each header
		// inserted so far.
		int position = 0;

		for(int loop = 0; loop < count; loop++, position++){
			
			currentItem = (SectionListItem) this.linkedAdapter.getItem(loop);
			
			// Only a change between neighbours starts a header, and a null section starts none, so
			// the wrapped data should already be grouped by section.
			if(currentItem.section != null && !isTheSame(lastSection, currentItem.section)){
				
				sectionPositions.put(position, currentItem.section);
								
				lastSection = currentItem.section;
				
				position++;
			}
			
			// For sections A, A, B this gives header A at 0, items 0 and 1 at 1 and 2, header B at
			// 3 and item 2 at 4, so getCount is 5. An item with a null section leaves lastSection
			// unchanged, so A, null, A yields a single header.
			itemPositions.put(position, loop);
		}
	}
	
	@Override
	public synchronized int getCount() {
		return sectionPositions.size() + itemPositions.size();
	}
	
	public synchronized int getCountSection() {
		return sectionPositions.size() ;
	}
	
	public synchronized int getCountItem() {
		return itemPositions.size();
	}
	
	@Override
	public synchronized Object getItem(int position) {				
		if(isSection(position))
			return sectionPositions.get(position);			
		else{
			// position must be below getCount(); otherwise the lookup gives null, and unboxing it
			// throws NullPointerException.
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
		// A header's id is its title's hashCode, so headers with equal titles share an id.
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
	
	
	private View getSectionView(View convertView, String section, ViewGroup parent){
		View v;
		
		if(convertView == null)
			v = createNewSectionView();
		else
			v = convertView;
		
		// The params object set here is kept, but its width is replaced by the display width read
		// through the context. That cast throws ClassCastException if the context is not an
		// Activity.
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));
		
		v.getLayoutParams().width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		
		setSectionText(section, v);
		
		// Records the view under its new title, so a title this recycled view showed earlier is
		// dropped.
		replaceSectionViewsInMaps(section, v);
		
		return v;		
	}
	
	
	protected void setSectionText(String section, View sectionView){

		TextView sectionTextView = ((TextView)(sectionView.findViewById(R.id.listTextView)));
		sectionTextView.setText(section);
		
	}
	
	
	protected synchronized void replaceSectionViewsInMaps(String section, View sectionView){
		if(currentViewSections.containsKey(sectionView))
			currentViewSections.remove(sectionView);
		
		currentViewSections.put(sectionView, section);
	}
	
	
	protected View createNewSectionView(){
		// Inflated without a parent. The col_bianco background and catalogo_text colour are set
		// only here, so recycled header views keep them.
		View v =inflater.inflate(R.layout.section_acquisti, null);

		v.setBackgroundColor(context.getResources().getColor(R.color.col_bianco));
		
		((TextView)(v.findViewById(R.id.listTextView))).setTextColor(context.getResources().getColor(R.color.catalogo_text));
		
		return v;
		
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		
		if(isSection(position))
			v = getSectionView(convertView, sectionPositions.get(position), parent);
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
		// Matches getCount being zero, because a header is only ever added just before an item.
		return this.linkedAdapter.isEmpty();
	}


	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers registered here hear of a change only after the internal observer has rebuilt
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
		// Headers always count as enabled, so clicks on them reach onItemClick and then
		// sectionClicked.
		return (isSection(position) || this.linkedAdapter.isEnabled(getLinkedPosition(position)));
	}
	
	public void makeSectionInvisibleIfFirstInList(int position) {
		
		// For a non-header position this is null, so no title matches and every tracked header
		// view is made visible.
		String curSection = getSectionName(position);
		
		boolean firstFound=false;
		
		// HashMap order is unspecified, so when several tracked views carry the same title, which
		// one gets hidden is not fixed.
		for(Map.Entry<View, String> itemSection : currentViewSections.entrySet()){
			
			if(itemSection.getValue().equals(curSection) && (!firstFound)){
				itemSection.getKey().setVisibility(View.INVISIBLE);
				firstFound=true;
			}
			else{
				itemSection.getKey().setVisibility(View.VISIBLE);
			}
		}
		
		// sectionPositions iterates in ascending position order, so the transparent view ends with
		// the title of the last header at or before position + 1. With headers at 0 and 3,
		// position 1 gives the first title and position 2 the second.
		for(Map.Entry<Integer, String> itemSection : sectionPositions.entrySet()){
				if(itemSection.getKey()>(position+1))
					break;
				else
					setSectionText(itemSection.getValue(), getTransparentSectionView());
		}
		
	}
	
	
	/**
	 * Created lazily on first use and then reused, so its colours come from createNewSectionView.
	 */
	public synchronized View getTransparentSectionView(){
		if(transparentSectionView == null) {
			transparentSectionView = createNewSectionView();
		}
		return transparentSectionView;
	}	
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View list_item_view, int position, long id) {
		if(isSection(position)){
			sectionClicked(getSectionName(position));
		}else{
			AdapterView.OnItemClickListener listener = this.linkedListener;
			// The wrapped listener receives the wrapped adapter's index, not this list's position,
			// while id is passed through unchanged.
			if (listener != null)
				listener.onItemClick(adapterView, list_item_view, getLinkedPosition(position), id);
		}
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		this.linkedListener = listener;
	}
	
	/**
	 * Empty hook for subclasses, called with the header title when a header row is clicked.
	 */
	protected void sectionClicked(String sectionName){
		
	}
}
