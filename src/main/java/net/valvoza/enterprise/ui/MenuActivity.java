/*
 * Base activity that replaces the action bar with an inflated tab bar, marks the current section's
 * tab, hides tabs for features that Controller reports as inactive, and starts each section's
 * activity when a tab is tapped. onCreate installs the custom view and stores actionBar.
 * disabilitaTasti, run from onCreateOptionsMenu, then styles the tabs and wires their listeners,
 * reading the toRemove value a subclass has set. Most tab taps first call Controller.checkUser()
 * and show a subscription message instead of navigating when it fails. Rx disposables registered
 * by subclasses are collected in one CompositeDisposable and cleared in onDestroy, and the class
 * also offers two alert-dialog helpers.
 */
package net.valvoza.enterprise.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.ui.clienti.ListaClienti;
import net.valvoza.enterprise.ui.documenti.ListaCartelle;
import net.valvoza.enterprise.ui.giro_visite.GiroVisiteActivivty;
import net.valvoza.enterprise.ui.ordine.ListaHomeOrdiniActivity;
import net.valvoza.enterprise.ui.paginae.ActivityCategorie;
import net.valvoza.enterprise.ui.statistiche.ListaReport;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

/*
 Base activity that shows the custom tab bar in the action bar
 and sets the listeners for the tab bar
 */
public class MenuActivity extends AppCompatActivity {

    public final static String TAG = "OSEMenuActivity";

    /**
     * Section identifiers whose values match the case labels of the switch in disabilitaTasti, so
     * a subclass assigns one to toRemove to mark its own tab; for example CLIENTI = 1 selects the
     * clienti button and label t3, while HOME = 8 matches a case that marks nothing.
     */
    public final static int ORDINI = 0;
    public final static int CLIENTI = 1;
    public final static int REPORT = 2;
    public final static int DOCUMENTI = 3;
    public final static int CATALOGO = 4;
    public final static int GIRO_VISITE = 5;
    public final static int SINCRONIZZAZIONE = 6;
    public final static int PREVENTIVI = 7;
    public final static int HOME = 8;
    public final static int PAGINAE = 9;

    /**
     * Stays null when the action bar setup in onCreate throws, and hideActionBar and
     * disabilitaTasti return early in that case.
     */
    ActionBar actionBar;

    ImageLoader imageLoader;

    /**
     * The default of -1 matches no case in disabilitaTasti, so no tab is marked as current unless
     * a subclass changes it.
     */
    protected int toRemove = -1;

    /**
     * Dialog ids for onCreateDialog; only DIALOG_NOAPP and DIALOG_ERR build a dialog there, and
     * any other id, these two included, falls to the default branch and yields null.
     */
    static final int DIALOG_PRESENZACAMPI = 0;
    static final int DIALOG_NESSUNELEMENTO = 1;
    public final static int DIALOG_NOAPP = 101;
    public final static int DIALOG_ERR = 102;

    /**
     * Holds subscriptions registered by subclasses so they can all be disposed together when the
     * activity is destroyed.
     */
    private CompositeDisposable mDisposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the action bar setup, so a subclass that calls registerDisposable after
        // super.onCreate finds a live container.
        mDisposables = new CompositeDisposable();

        imageLoader = ImageLoader.getInstance();

        // If getSupportActionBar returns null, for example under a theme without an action bar,
        // the resulting exception is caught and actionBar is left null rather than crashing the
        // activity.
        try {
            LayoutInflater inflater = (LayoutInflater)getLayoutInflater();
            // Inflated with no parent, so the layout params are supplied explicitly in
            // setCustomView below.
            View customView = inflater.inflate(R.layout.menu, null);
            // MATCH_PARENT on both axes makes the tab bar fill the whole action bar area.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            actionBar = getSupportActionBar();
            // Title and home icon are turned off so that only the custom tab bar is drawn.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setCustomView(customView, layoutParams);
        }catch(Exception e){
            actionBar = null;
        }

    }

    /**
     * Returns the result of CompositeDisposable.add, which is false when the container has been
     * disposed.
     */
    public boolean registerDisposable(Disposable disposable){
        return mDisposables.add(disposable);
    }

    /**
     * Returns the result of CompositeDisposable.remove, which also disposes the removed item when
     * it was present.
     */
    public boolean unregisterDisposable(Disposable disposable){
        return mDisposables.remove(disposable);
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every registered Disposable but keeps the container usable, unlike
        // dispose.
        mDisposables.clear();
    }

    public void hideActionBar(){
        if(actionBar == null) return;
        actionBar.hide();
    }

    /**
     * Sets FLAG_FULLSCREEN on the window, which hides the status bar for this activity.
     */
    protected void hideStatusBar(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Configures the tab bar inflated in onCreate: resets every tab to its normal icon and colour,
     * marks the one chosen by toRemove, hides labels and whole tabs according to Controller flags,
     * and attaches the click listeners. The resets come first so that when it runs again, a tab
     * marked earlier returns to normal before the current one is marked.
     */
    public void disabilitaTasti(){
        if(actionBar == null) return;

        // The yellow top-bar colour is applied as the action bar background each time this runs.
        int background = getResources().getColor(R.color.col_giallo_top_bar);

        actionBar.setBackgroundDrawable(new ColorDrawable(background));

        ImageButton clienti,catalogo,sincronizza,ordini,preventivi,documenti,girovisite, statistiche, backhome, paginae;
        TextView t2, t3, t4, t5, t6, t7, t8, t9, t10;
        LinearLayout linearLayoutTabCatalogo, linearLayoutTabClienti, linearLayoutTabDocumenti, linearLayoutTabGiroVisite, linearLayoutTabOrdini, linearLayoutTabPreventivi, linearLayoutTabStatistiche, linearLayoutTabPaginae;

        clienti = (ImageButton) findViewById(R.id.action_bar_clienti);

        catalogo = (ImageButton) findViewById(R.id.action_bar_catalogo);
        ordini = (ImageButton) findViewById(R.id.action_bar_ordini);
        preventivi = (ImageButton) findViewById(R.id.action_bar_preventivi);
        documenti = (ImageButton) findViewById(R.id.action_bar_documenti);
        girovisite = (ImageButton) findViewById(R.id.action_bar_girovisite);
        sincronizza = (ImageButton) findViewById(R.id.action_bar_sync);
        statistiche = (ImageButton) findViewById(R.id.action_bar_statistiche);
        backhome = (ImageButton) findViewById(R.id.action_bar_home);
        paginae = (ImageButton) findViewById(R.id.action_bar_paginae);

        linearLayoutTabCatalogo = (LinearLayout) findViewById(R.id.linearLayoutTabCatalogo);
        linearLayoutTabClienti = (LinearLayout) findViewById(R.id.linearLayoutTabClienti);
        linearLayoutTabDocumenti = (LinearLayout) findViewById(R.id.linearLayoutTabDocumenti);
        linearLayoutTabGiroVisite = (LinearLayout) findViewById(R.id.linearLayoutTabGiroVisite);
        linearLayoutTabOrdini = (LinearLayout) findViewById(R.id.linearLayoutTabOrdini);
        linearLayoutTabPreventivi = (LinearLayout) findViewById(R.id.linearLayoutTabPreventivi);
        linearLayoutTabStatistiche = (LinearLayout) findViewById(R.id.linearLayoutTabStatistiche);
        linearLayoutTabPaginae = (LinearLayout) findViewById(R.id.linearLayoutTabPaginae);

        t2 = (TextView) findViewById(R.id.textView3TabCatalogo);
        t3 = (TextView) findViewById(R.id.textView3TabClienti);
        t4 = (TextView) findViewById(R.id.textView3TabDocumenti);
        t5 = (TextView) findViewById(R.id.textView3TabGiroVisite);
        t6 = (TextView) findViewById(R.id.textView3TabOrdini);
        t7 = (TextView) findViewById(R.id.textView3TabPreventivi);
        t8 = (TextView) findViewById(R.id.textViewTabSincronizza);
        t9 = (TextView) findViewById(R.id.textView3TabStatistiche);
        t10 = (TextView) findViewById(R.id.textViewTabPaginae);

        // Each icon is reloaded and tinted colorSecondary, and its label gets the same colour;
        // this clears any orange tint left from an earlier pass.
        catalogo.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_catalogo));
        catalogo.setColorFilter(this.getColor(R.color.colorSecondary));
        t2.setTextColor(this.getColor(R.color.colorSecondary));

        clienti.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_clienti));
        clienti.setColorFilter(this.getColor(R.color.colorSecondary));
        t3.setTextColor(this.getColor(R.color.colorSecondary));

        documenti.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_documenti));
        documenti.setColorFilter(this.getColor(R.color.colorSecondary));
        t4.setTextColor(this.getColor(R.color.colorSecondary));

        girovisite.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_girovisite));
        girovisite.setColorFilter(this.getColor(R.color.colorSecondary));
        t5.setTextColor(this.getColor(R.color.colorSecondary));

        ordini.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_ordini));
        ordini.setColorFilter(this.getColor(R.color.colorSecondary));
        t6.setTextColor(this.getColor(R.color.colorSecondary));

        statistiche.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_statistiche));
        statistiche.setColorFilter(this.getColor(R.color.colorSecondary));
        t9.setTextColor(this.getColor(R.color.colorSecondary));

        sincronizza.setImageDrawable(getResources().getDrawable(R.drawable.icona_sync));
        sincronizza.setColorFilter(this.getColor(R.color.colorSecondary));
        t8.setTextColor(this.getColor(R.color.colorSecondary));

        preventivi.setImageDrawable(getResources().getDrawable(R.drawable.icona_menu_ordini));
        preventivi.setColorFilter(this.getColor(R.color.colorSecondary));
        t7.setTextColor(this.getColor(R.color.colorSecondary));

        // The home button has no label, so only its icon is tinted.
        backhome.setImageDrawable(getResources().getDrawable(R.drawable.backhome));
        backhome.setColorFilter(this.getColor(R.color.colorSecondary));

        paginae.setImageDrawable(getResources().getDrawable(R.drawable.icona_home_paginae));
        paginae.setColorFilter(this.getColor(R.color.colorSecondary));
        t10.setTextColor(this.getColor(R.color.colorSecondary));

        // All tabs except home are re-enabled here, so only the one selected by the switch below
        // ends up disabled.
        catalogo.setEnabled(true);
        clienti.setEnabled(true);
        documenti.setEnabled(true);
        girovisite.setEnabled(true);
        ordini.setEnabled(true);
        statistiche.setEnabled(true);
        sincronizza.setEnabled(true);
        preventivi.setEnabled(true);
        paginae.setEnabled(true);

        // Orange is the colour that marks the tab of the section currently shown.
        int color = getResources().getColor(R.color.orange);

        ImageButton buttonDisable = null;
        TextView textDisable = null;

        // Maps toRemove to the button and label of the current section; for example toRemove = 5
        // (GIRO_VISITE) picks girovisite and t5. HOME, -1 and any other unmatched value leave both
        // null, so no tab is marked.
        switch (toRemove){
            case 0:
                buttonDisable = ordini;
                textDisable = t6;
                break;
            case 1:
                buttonDisable = clienti;
                textDisable = t3;
                break;
            case 2:
                buttonDisable = statistiche;
                textDisable = t9;
                break;
            case 3:
                buttonDisable = documenti;
                textDisable = t4;
                break;
            case 4:
                buttonDisable = catalogo;
                textDisable = t2;
                break;
            case 5:
                buttonDisable = girovisite;
                textDisable = t5;
                break;
            case 6:
                buttonDisable = sincronizza;
                textDisable = t8;
                break;
            case 7:
                buttonDisable = preventivi;
                textDisable = t7;
                break;
            case 9:
                buttonDisable = paginae;
                textDisable = t10;
                break;
            case HOME:
                buttonDisable = null;
                textDisable = null;
        }

        if(buttonDisable != null) {
            // SRC_ATOP paints orange over the icon's visible pixels while keeping its shape, and
            // disabling the button stops the current section from being reopened through its own
            // icon.
            buttonDisable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            buttonDisable.setEnabled(false);
        }

        if(textDisable != null) {
            textDisable.setTextColor(color);
        }

        // When titles are turned off, every label except t8 (the sync label) is hidden.
        if(!Controller.activeIconTitleTabbar()){
            t2.setVisibility(View.GONE);
            t3.setVisibility(View.GONE);
            t4.setVisibility(View.GONE);
            t5.setVisibility(View.GONE);
            t6.setVisibility(View.GONE);
            t7.setVisibility(View.GONE);
            t9.setVisibility(View.GONE);
            t10.setVisibility(View.GONE);
        }

        // Each feature check hides the whole tab container, both icon and label, not just the
        // button.
        if(!Controller.activeCalendario())
            linearLayoutTabGiroVisite.setVisibility(View.GONE);

        if(!Controller.activePreventivi()){
            linearLayoutTabPreventivi.setVisibility(View.GONE);
        }

        if(!Controller.activeCatalogo())
            linearLayoutTabCatalogo.setVisibility(View.GONE);

        if(!Controller.activeDocumenti())
            linearLayoutTabDocumenti.setVisibility(View.GONE);

        if(!Controller.activeReport())
            linearLayoutTabStatistiche.setVisibility(View.GONE);

        if(!Controller.activePaginae())
            linearLayoutTabPaginae.setVisibility(View.GONE);

        // Each section gets the same listener on its button and on its surrounding container, so
        // tapping either the icon or the area around it opens the section. When checkUser fails,
        // the user gets a dialog asking them to add a subscription instead of navigating.
        ordini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaHomeOrdiniActivity.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        // Quotes reuse the orders list activity; the boolean extra "preventivi" set to true is
        // what tells it apart from the orders tab.
        preventivi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaHomeOrdiniActivity.class);
                    i.putExtra("preventivi",true);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        clienti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaClienti.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        documenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaCartelle.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        girovisite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, GiroVisiteActivivty.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        // Both branches start CatalogoCategorieActivity; the difference is that EXTRA_DIRECT_LISTA
        // is set to true when category navigation is turned off.
        catalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    if (Controller.activeCategorieNavigazione()) {
                        Intent i = new Intent(MenuActivity.this, CatalogoCategorieActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(MenuActivity.this, CatalogoCategorieActivity.class);
                        i.putExtra(UtilFunzioni.EXTRA_DIRECT_LISTA, true);
                        startActivity(i);
                    }
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });


        statistiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaReport.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        // Container listeners repeat the button listeners above, intent extras included, so both
        // targets behave the same.
        linearLayoutTabOrdini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaHomeOrdiniActivity.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        linearLayoutTabPreventivi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaHomeOrdiniActivity.class);
                    i.putExtra("preventivi",true);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        linearLayoutTabClienti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaClienti.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        linearLayoutTabDocumenti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaCartelle.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        linearLayoutTabGiroVisite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, GiroVisiteActivivty.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        // Same branching on activeCategorieNavigazione as the catalogo button.
        linearLayoutTabCatalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    if (Controller.activeCategorieNavigazione()) {
                        Intent i = new Intent(MenuActivity.this, CatalogoCategorieActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(MenuActivity.this, CatalogoCategorieActivity.class);
                        i.putExtra(UtilFunzioni.EXTRA_DIRECT_LISTA, true);
                        startActivity(i);
                    }
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });


        linearLayoutTabStatistiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ListaReport.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        // The sync tab is not gated by checkUser, so it opens SottoscrizioneActivity even for
        // users shown the subscription message on other tabs; it has a button listener only, with
        // no container listener.
        sincronizza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MenuActivity.this, SottoscrizioneActivity.class);
                startActivity(i);
            }
        });


        // Paginae container and button both open ActivityCategorie behind the same checkUser
        // check.
        linearLayoutTabPaginae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ActivityCategorie.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        paginae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Controller.checkUser()) {
                    Intent i = new Intent(MenuActivity.this, ActivityCategorie.class);
                    startActivity(i);
                }else
                    visualizzaMessaggio("Aggiungere una sottoscrizione per attivare la sezione!", "Attenzione");
            }
        });

        // NEW_TASK together with CLEAR_TASK removes every activity in the current task and starts
        // HomeActivity as the new root, so Back from home does not return to this screen.
        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
    }

    /**
     * The tab bar is configured here, not in onCreate, so that a toRemove value set in a
     * subclass's onCreate is already in place; returning true lets the menu be shown, though
     * nothing is inflated into it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        disabilitaTasti();
        return true;
    }

    /**
     * Builder for dialogs requested by id: every dialog gets the same title, cannot be dismissed
     * by Back, and has an OK button that cancels it. Ids without a case return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog alertDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.title_attenzione)) .setCancelable(false) .setPositiveButton(getResources().getString(R.string.label_okButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        switch (id) {
            case DIALOG_NOAPP:
                builder.setMessage(getResources().getString(R.string.manuale_message_noapp));
                alertDialog = builder.create();
                break;
            case DIALOG_ERR:
                builder.setMessage(getResources().getString(R.string.message_manuale_errore));
                alertDialog = builder.create();
                break;
            default:
                break;
        }

        return alertDialog;
    }

    /**
     * Builds and shows an alert right away; the empty OK listener is enough because the dialog
     * closes itself on a button tap. Unlike onCreateDialog it leaves the dialog cancelable.
     */
    public void visualizzaMessaggio(String testo, String titolo){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titolo);
        builder.setMessage(testo);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }
}
