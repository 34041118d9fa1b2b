/*
 * Shows, in a fixed-size popup, the documents attached to one page area and reports a tapped
 * document to a Listener. Only the area's id survives recreation, through the saved state.
 * onCreateView inflates the view and sets the title. Each onResume sizes the window and rebuilds
 * the list from the Controller. The adapter calls back into onItemClick, which forwards the
 * document if a listener is set.
 */
package net.valvoza.enterprise.ui.paginae;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.ActivityProductsForPageAreaBinding;

public class DocumentsForPageAreaDialogFragment extends DialogFragment implements DocumentsForPageAdapter.OnItemClicked {

    public interface Listener{
        void onDocumentSelected(PagDocumenti object);
    }

    private ArrayList<PagDocumenti> mElements;
    private LayoutInflater mLayoutInflater;
    /**
     * Not saved in the instance state, so after recreation it stays null until reassigned, and
     * clicks are ignored.
     */
    public Listener mListener;
    private Integer mIdRemotoArea;
    private Activity mActivity;
    private Context mContext;
    /**
     * Set in onCreateView; init and loadElement use it, so they must run after the view exists.
     */
    private ActivityProductsForPageAreaBinding mBinding;


    /**
     * Only the area's id_remoto is kept. The inflater comes from ctx when given, else from the
     * one onCreateView receives.
     */
    public DocumentsForPageAreaDialogFragment() {
    }

    /**
     * idRemotoArea must be non-null because its id_remoto is read immediately.
     */
    public DocumentsForPageAreaDialogFragment(Context ctx, Activity activity, PagAree idRemotoArea, Listener listener) {
        this.mContext = ctx;
        this.mIdRemotoArea = idRemotoArea.id_remoto;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id only when no constructor supplied one, as after the system recreates the
        // fragment with the empty constructor.
        if (savedInstanceState != null && mIdRemotoArea == null)
            mIdRemotoArea = (Integer) savedInstanceState.getSerializable("id_remoto_area");
        // Without the full constructor, the hosting activity is used as context for the list.
        if (mContext == null)
            mContext = getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("id_remoto_area", mIdRemotoArea);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers the inflater built from the constructor's context, falling back to the one the
        // framework passes.
        View view = (mLayoutInflater != null ? mLayoutInflater : inflater).inflate(R.layout.activity_products_for_page_area, container, false);
        mBinding = DataBindingUtil.bind(view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized in onResume because the dialog window exists by then; both values are pixel sizes
        // from dimension resources.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
        // Runs on every resume, so documents changed in the Controller while paused appear on
        // return.
        loadElement();
    }

    public void init(){
        mBinding.toolbar.setTitle(getResources().getString(R.string.titolo_popup_documenti_paginae));
    }

    public void loadElement(){
        // A fresh list each time, so documents removed since the last resume drop out.
        mElements = new ArrayList<>();
        List<PagAree2Elementi> data = Controller.getPageAreaElements(mIdRemotoArea);
        for(PagAree2Elementi item : data){
            // Each area link's id_elementi is used as the document's cid; links with no matching
            // document return null and are skipped.
            PagDocumenti documento = (PagDocumenti) Controller.getElementByCid(PagDocumenti.class, item.id_elementi.intValue());
            if(documento != null){
                mElements.add(documento);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.elements.setLayoutManager(layoutManager);
        DocumentsForPageAdapter adapter = new DocumentsForPageAdapter(mContext, mElements, this);
        mBinding.elements.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mBinding.elements.getContext(),
                layoutManager.getOrientation());
        // The RecyclerView outlives resumes, so the divider is added only once; without the check
        // dividers would pile up.
        if (mBinding.elements.getItemDecorationCount() == 0)
            mBinding.elements.addItemDecoration(dividerItemDecoration);
        // The shared layout's add button is hidden because this popup only lists documents.
        mBinding.relativeButtonAggiungi.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(PagDocumenti item) {
        if(mListener != null)
            mListener.onDocumentSelected(item);
    }
}
