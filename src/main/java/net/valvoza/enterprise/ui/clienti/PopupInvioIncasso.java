/*
 * Prepares and sends a payment collection for one client and the open items the caller selected.
 * loadElement fills in the net amount, a note that lists each item by number and date, and a
 * default reference. The user can attach one photo through the image picker and remove it with a
 * long press. Sending checks the connection and the amount, lowers the photo's compression quality
 * until it fits, and runs InvioIncassoTask, which posts through HttpHandler off the UI thread. The
 * reply "ok" closes the popup and notifies the listener; "deleted" wipes local data, broadcasts
 * "accountCancellato" and closes; any other reply shows an error. The client cid and the item cids
 * survive recreation through the saved state.
 */
package net.valvoza.enterprise.ui.clienti;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.OSFormatter;
import net.valvoza.enterprise.model.Scoperti;
import net.valvoza.enterprise.ui.paginae.Util_immagini;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.PopupInvioIncassoBinding;

public class PopupInvioIncasso extends DialogFragment {

    private Context mContext;
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    private PopupInvioIncassoBinding mBinding;

    private Clienti mCliente;
    private ArrayList<Scoperti> mSelectedScoperti;
    private Listener mListener;

    EasyDataFormatter formatter = new EasyDataFormatter();
    SimpleDateFormat formatterData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatterData2 = new SimpleDateFormat("dd/MM/yy");
    OSFormatter osFormatter = new OSFormatter();

    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private static final int MY_WRITE_EXTERNAL_REQUEST_CODE = 101;
    /**
     * Not read anywhere in this class; the picker result is recognised through
     * ImagePicker.shouldHandle instead.
     */
    private int PICK_IMAGE_REQUEST = 234;
    ImagePicker imagePicker;

    /**
     * Used when the system recreates the fragment; every field stays null until onCreate restores
     * it from the saved state.
     */
    public PopupInvioIncasso() {
    }

    /**
     * Stores everything the popup needs, including the inflater that onCreateView uses instead of
     * its own parameter.
     */
    public PopupInvioIncasso(Context context, Clienti cliente, Activity activity,Listener listener, ArrayList<Scoperti> selectedScoperti)
    {
        mContext = context;
        mCliente = cliente;
        mSelectedScoperti = selectedScoperti;
        mListener = listener;
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system: the client and the picked items come back by their cid, the
        // rest from the activity, which is the listener.
        if (savedInstanceState != null && mCliente == null) {
            mCliente = Controller.getElementByCid(Clienti.class, savedInstanceState.getInt("cid_cliente"));
            mSelectedScoperti = new ArrayList<Scoperti>();
            for (int cid : savedInstanceState.getIntArray("cid_scoperti"))
                mSelectedScoperti.add(Controller.<Scoperti>getElementByCid(Scoperti.class, cid));
            mContext = mActivity = getActivity();
            // On recreation the hosting activity must implement Listener, or this cast throws
            // ClassCastException.
            mListener = (Listener) mActivity;
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only cids are saved, so onCreate has to read the client and the items back from the
        // local store.
        outState.putInt("cid_cliente", mCliente.cid);
        int[] cidScoperti = new int[mSelectedScoperti.size()];
        for (int i = 0; i < cidScoperti.length; i++)
            cidScoperti[i] = mSelectedScoperti.get(i).cid;
        outState.putIntArray("cid_scoperti", cidScoperti);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the stored inflater, which the constructor or onCreate must have set.
        View view = mLayoutInflater.inflate(R.layout.popup_invio_incasso, container, false);

        mBinding = DataBindingUtil.bind(view);

        init();

        loadElement();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Integer width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        Integer height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        // loadElement runs once in onCreateView, so coming back from the image picker keeps what
        // the user typed.
        getDialog().getWindow().setLayout(width, height);
    }

    public void init()
    {
        // no photo yet: the empty BitmapDrawable that removeImage also leaves
        mBinding.imageViewFoto.setImageBitmap(null);

        mBinding.relativeLayoutButtonFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                pickPhoto();
            }
        });

        mBinding.relativeButtonInvia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviaIncasso();
            }
        });

        mBinding.imageViewFoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view)
            {
                removeImage();
                return true;
            }
        });

    }

    /**
     * Computes the amount and the note from the selected items. An item with a positive
     * importoSollecitare adds only that amount; otherwise a positive importoAvere is added and a
     * positive importoDare is subtracted. For example, items of 50 to collect and of 30 credit
     * with 10 debit give 50 + 30 - 10 = 70.
     */
    public void loadElement()
    {

        StringBuilder list = new StringBuilder("");
        Float importoIncassi = 0.0F;

        for(Scoperti s : mSelectedScoperti)
        {
            if(s.importoSollecitare != null && s.importoSollecitare > 0)
            {
                importoIncassi += s.importoSollecitare;

            }else{

                if (s.importoAvere != null && s.importoAvere > 0)
                    importoIncassi += s.importoAvere;

                if (s.importoDare != null && s.importoDare > 0)
                    importoIncassi -= s.importoDare;
            }

            String date = "";

            try {
                // If the date does not parse, date stays empty and the note line shows only the
                // invoice number.
                date = formatterData2.format(formatterData.parse(s.dataFattura));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(!TextUtils.isEmpty(s.numeroFattura))
                date = s.numeroFattura+" "+date;

            list.append(date+"\n");

        }

        mBinding.editTextNote.setText(mContext.getResources().getString(R.string.in_riferimento_a)+"\n"+list.toString());

        // A net total of zero or less leaves the amount field empty, so the user must type one
        // before sending.
        if (importoIncassi > 0)
            mBinding.editTextImporto.setText(osFormatter.formatPr(importoIncassi));

        // Default reference text, which the user may change.
        mBinding.editTextRiferimento.setText(mContext.getResources().getString(R.string.incassi));
    }

    public void inviaIncasso() {
        // Without a connection only a message is shown and nothing else changes.
        if (!Controller.isOnline(getActivity())) {
            Controller.visualizzaMessaggio(
                    "Connessione a internet non disponibile, ritentare l'invio più tardi. L'ordine rimarrà salvato nell'archivio e potrà essere spedito in un secondo momento.",
                    "Attenzione",
                    mContext);
        } else {

            Float importoIncassi = 0.0F;

            String importoString = mBinding.editTextImporto.getText().toString().trim();
            String riferimentoIncassi = mBinding.editTextRiferimento.getText().toString().trim();
            String noteIncassi = mBinding.editTextNote.getText().toString().trim();

            if(TextUtils.isEmpty(importoString))
            {
                Controller.visualizzaMessaggio(
                        getResources().getString(R.string.importo_incassi),
                        "Attenzione",
                        mContext);

                return;
            }

            // The number parsed from the text field is sent alongside the raw string.
            importoIncassi = Controller.parseFloat(importoString);

            // An unparsable or zero amount stops the send without any message.
            if (importoIncassi == null || importoIncassi == 0.0F)
            {
                return;
            }

            // The cast works because the image view is only ever set through setImageBitmap, which
            // always gives it a BitmapDrawable, possibly with no bitmap.
            Bitmap bitmap = ((BitmapDrawable)mBinding.imageViewFoto.getDrawable()).getBitmap();

            int compressione = 80;
            // Starting at quality 80, the photo is re-encoded 10 points lower at a time until it
            // is at most 1024 bytes or the quality reaches 10. For example, a photo still above
            // 1024 bytes at 20 is tried once more at 10 and sent at that quality.
            if(bitmap != null)
            {
                long fileSize = UtilFunzioni.Graphics.comprassBitmapToByteArray(bitmap, compressione).length;
                while (fileSize > 1024 && compressione > 10) {
                    compressione -= 10;
                    fileSize = UtilFunzioni.Graphics.comprassBitmapToByteArray(bitmap, compressione).length;
                }
            }

            // The bitmap is encoded to Base64 once, at the quality chosen by the loop above.
            new InvioIncassoTask(mContext, mListener, importoString, riferimentoIncassi, noteIncassi, importoIncassi, mCliente.id_remoto, UtilFunzioni.Graphics.bitmapToBase64(bitmap, compressione)).execute(mContext);
        }
    }

    /**
     * Runs the network call off the UI thread behind a progress dialog and handles the reply on
     * the UI thread.
     */
    class InvioIncassoTask extends AsyncTask<Context, Integer, Boolean> {

        private Context mContext;
        private Listener mListener;
        private String mResponse;

        private String mImporto;
        private String mRiferimento;
        private String mNote;
        private Float mImportoNumero;
        private Integer mIdClienti;
        private String mImageBase64;

        ProgressDialog dialog;

        public InvioIncassoTask(Context context, Listener listener, String importo, String riferimento, String note, Float importoNumero, Integer idClienti, String imageBase64)
        {
            mContext = context;
            mListener = listener;
            mImporto = importo;
            mRiferimento = riferimento;
            mNote = note;
            mImportoNumero = importoNumero;
            mIdClienti = idClienti;
            mImageBase64 = imageBase64;
        }

        @Override
        protected Boolean doInBackground(Context... parms) {

            try {
                // Any exception leaves mResponse null; onPostExecute looks only at mResponse and
                // ignores the boolean result.
                mResponse =  HttpHandler.inviaIncasso(mContext, mImporto, mRiferimento, mNote, mImportoNumero, mIdClienti, mImageBase64);
                return true;


            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Shown before the call and dismissed at the end of onPostExecute in every branch.
            dialog = ProgressDialog.show(mContext, "","Invio in corso...");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
        @Override
        protected void onPostExecute(Boolean sended) {
            super.onPostExecute(sended);

            // A null response, meaning the call threw, shows an error and keeps the popup open.
            if(mResponse != null)
            {
                if(mResponse.equals("deleted"))
                {
                    // The server reported the account as removed: local data is wiped, and local
                    // receivers and the listener are told before the popup closes.
                    Controller.deleteAllData();
                    Intent intent = new Intent("accountCancellato");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    if(mListener != null)
                        mListener.onDeletedAccount();

                    // Calls dismiss on the enclosing fragment, so the popup closes only after a
                    // reply of "ok" or "deleted".
                    dismiss();

                } else if(mResponse.equals("ok"))
                {

                    Controller.visualizzaMessaggio(
                            getResources().getString(R.string.incassi_inviati),
                            getResources().getString(R.string.title_attenzione),
                            mContext);

                    if(mListener != null)
                        mListener.onSendEnd();

                    dismiss();

                }else
                {
                    Controller.visualizzaMessaggio(
                            getResources().getString(R.string.errore_invio_incassi),
                            getResources().getString(R.string.title_attenzione),
                            mContext);
                }
            } else {
                Controller.visualizzaMessaggio(
                        getResources().getString(R.string.errore_invio_incassi),
                        getResources().getString(R.string.title_attenzione),
                        mContext);
            }

            dialog.dismiss();
        }
    }

    /**
     * Asks for confirmation only when a photo is set; on OK the view goes back to an empty bitmap,
     * so a later send includes no photo.
     */
    public void removeImage()
    {
        if(((BitmapDrawable)mBinding.imageViewFoto.getDrawable()).getBitmap() != null) {

            AlertDialog.Builder alert_back = new
                    AlertDialog.Builder(mContext);
            alert_back.setTitle(getResources().getString(R.string.title_attenzione));
            alert_back.setMessage(getResources().getString(R.string.rimuove_immagine_incasso));
            alert_back.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    mBinding.imageViewFoto.setImageBitmap(null);
                    dialog.dismiss();
                }
            });
            alert_back.setNegativeButton(getResources().getString(R.string.button_annulla), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            alert_back.create().show();
        }
    }

    public void pickPhoto()
    {

        // Permissions are requested one at a time. Each missing one is requested and the method
        // returns; when it is granted, onRequestPermissionsResult calls this method again, which
        // moves on to the next check. On a first use this can take two grants before the picker
        // opens.
        if(ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    MY_CAMERA_REQUEST_CODE);
            return;
        }

        if(ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_WRITE_EXTERNAL_REQUEST_CODE);
            return;
        }

        // One image from folders, with the camera option and no videos; the result comes back
        // through onActivityResult.
        imagePicker = ImagePicker.create(this);

        imagePicker.returnMode(ReturnMode.ALL);
        imagePicker.includeVideo(false);
        imagePicker.folderMode(true);
        imagePicker.toolbarFolderTitle("Scegli un'immagine");
        imagePicker.toolbarImageTitle("Premi per selezionare");
        imagePicker.toolbarArrowColor(Color.BLACK);
        imagePicker.single();
        imagePicker.showCamera(true);

        imagePicker.start(); // start image picker activity
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            // A denial or a cancelled request ends here without opening the picker.
            case MY_CAMERA_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickPhoto();
                }
                return;
            }

            case MY_WRITE_EXTERNAL_REQUEST_CODE : {if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPhoto();
            }
            return;}

        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only picker results are handled. The first image is decoded, scaled down by powers of
        // two towards the popup width, into the preview.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data))
        {
            Image image = ImagePicker.getFirstImageOrNull(data);

            if(image != null) {

                int maxSize = getResources().getDimensionPixelSize(R.dimen.popup_width);
                // The decoded bitmap is limited to the popup width in both dimensions, which keeps
                // it small before compression.
                Bitmap myBitmap = Util_immagini.decodeSampleBitmap(image.getPath(), maxSize, maxSize);
                mBinding.imageViewFoto.setImageBitmap(myBitmap);
            }
        }
        // Called for every request code, including picker results already handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Implemented by the caller and, after recreation, by the hosting activity: onSendEnd after an
     * "ok" reply, onDeletedAccount after a "deleted" reply.
     */
    public interface Listener
    {
        void onSendEnd();
        void onDeletedAccount();
    }
}
