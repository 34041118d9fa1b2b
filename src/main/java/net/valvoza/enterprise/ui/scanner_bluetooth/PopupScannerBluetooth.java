/*
 * Shows a dialog whose text field collects scanned codes, one per line. On the Fine button it
 * hands them to a Listener as a string array and then closes. The layout is inflated with the
 * inflater made from the constructor's context and bound through data binding in onCreateView.
 * onResume then sizes the window from dimension resources and calls loadElement, which focuses the
 * field, wires the button and sets the instructions.
 */
package net.valvoza.enterprise.ui.scanner_bluetooth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.PopupScannerBluetoothBinding;

public class PopupScannerBluetooth extends DialogFragment {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PopupScannerBluetoothBinding mBinding;
    private Listener mListener;

    /**
     * Receives the codes read when Fine is pressed; endPressed does not call it when no code was
     * entered.
     */
    public interface Listener {
        void onSelectedCode(String[] codici);
    }

    public PopupScannerBluetooth(Context context, Listener listener) {
        mContext=context;
        mLayoutInflater=LayoutInflater.from(mContext);
        mListener=listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View currentView= mLayoutInflater.inflate(R.layout.popup_scanner_bluetooth, container, false);
        mBinding= DataBindingUtil.bind(currentView);
        init();
        return currentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        int width =  getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
        loadElement();
    }//onResume


    public void init() {

    }

    /**
     * Runs on every onResume, so focus is requested again and the click listener and instruction
     * text are set anew each time the dialog comes back.
     */
    public void loadElement(){

        mBinding.editTextCodici.requestFocus();

        mBinding.relativeButtonFine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endPressed();
            }
        });

        mBinding.textViewSpiegazione.setText("Attivare la modalità inventario.\n" +
                "Scansionare tutti i codici.\n" +
                "Una volta terminata la scansione, scaricare le letture utilizzando l'apposito barcode " +
                "(ricordarsi di attivare il focus in questa apposita casella di testo).\n" +
                "Premere Fine per inserire tutti i prodotti letti nell'ordine in corso.\n" +
                "Svuotare il buffer dello scanner, prima di chiudere il popup.");
    }

    /**
     * Splits the field's text on line feeds: 123\n456\n gives [123, 456], since String.split drops
     * trailing empty strings. Text made only of line feeds splits to an empty array, which the
     * length check keeps from the listener, and empty text leaves list null. The dialog is
     * dismissed in every case, with or without a callback.
     */
    public void endPressed(){

        String codici = mBinding.editTextCodici.getText().toString();

        String []list=null;

        if(!codici.isEmpty())
            list = codici.split("\n");

        Listener listener= mListener;
        if(listener!=null && list!=null && list.length>0){
            listener.onSelectedCode(list);
        }

        dismiss();
    }
}//class
