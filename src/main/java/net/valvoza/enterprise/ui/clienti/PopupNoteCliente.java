/*
 * Shows a client's notes, converted from HTML to styled text, in a popup sized from the popup
 * dimensions. The client is found by its remote id. That id survives recreation as a Serializable
 * in the saved state, and the activity stands in for the context when none was passed in. The note
 * is reloaded on every resume.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.PopupNoteClienteBinding;

public class PopupNoteCliente extends DialogFragment {

    private Context mContext;
    private Integer mIdCliente;

    private LayoutInflater mLayoutInflater;

    private PopupNoteClienteBinding mBinding;

    public PopupNoteCliente() {
    }

    /**
     * The id given here is the client's id_remoto, which loadElement looks up.
     */
    public PopupNoteCliente(Context context, Integer client)
    {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mIdCliente = client;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only restored when no id is set, which happens after the system recreated the fragment
        // through the no-argument constructor.
        if (savedInstanceState != null && mIdCliente == null)
            mIdCliente = (Integer) savedInstanceState.getSerializable("id_cliente");
        // onCreateView inflates with mLayoutInflater, so it must exist before the view is built.
        if (mContext == null) {
            mContext = getActivity();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("id_cliente", mIdCliente);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mLayoutInflater.inflate(R.layout.popup_note_cliente, container, false);

        mBinding = DataBindingUtil.bind(view);

        init();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Integer width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        Integer height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);

        // Reloaded on each resume, so the text always reflects the stored note.
        loadElement();
    }

    public void init()
    {

    }

    public void loadElement()
    {

        // A null, zero or negative id leaves the field empty.
        if(mIdCliente != null && mIdCliente > 0) {

            Clienti mCliente = Controller.getElementByIdRemoto(Clienti.class, mIdCliente);

            if(mCliente != null) {

                // Html.fromHtml turns the stored markup into styled text for the field.
                mBinding.editTextNote.setText(Html.fromHtml(mCliente.note));
            }

        }

    }

}
