package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Categorie;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.FragmentCategorieSecondiLivelliBinding;

/*
Il seguente fragment permette di navigare i livelli successivi al primo
delle categorie di vendita.
 */
public class FragmentCategorieSecondiLivelli extends Fragment
  implements CatalogoSottoCategorieAdapter.Listener {
  //layout generale
  FragmentCategorieSecondiLivelliBinding mBinding;
  //Adapter delle sotto categorie
  CatalogoSottoCategorieAdapter mAdapter;
  //Array lista con le categorie
  ArrayList<Categorie> arrayCategorie = new ArrayList<>();
  //Livello di categoria
  Integer livello = 1;
  //Id categoria di livello superiore
  Integer idCategoriaLivelloSuperiore;
  //Categoria di livello superiore
  Categorie categoriaLivelloSuperiore;
  //Mappa che memorizza il percorso dei livelli categoria da cui si è fatto transito
  HashMap<Integer, Integer> percorsoCategorie = null;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state takes precedence over the navigation arguments, so the level and path survive
    // recreation.
    if (savedInstanceState != null) {
      loadVariable(savedInstanceState);
    } else {
      loadVariable(getArguments());
    }
  }

  // Salvo i valori del fragment per poterli ripristinare
  @Override
  public void onSaveInstanceState(final Bundle outState) {
    setVariable(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * Prendo tutte le variabili necessarie dal bundle passato
   * dal fragment precedente o dallo stato salvato
   */
  public void loadVariable(final Bundle bundle) {
    if (bundle != null) {
      // The id is read only when present, and the category is looked up by that id. Without it,
      // loadElements shows nothing and the header title stays unset.
      if (bundle.get("categoriaLivelloSuperiore") != null) {
        idCategoriaLivelloSuperiore = bundle.getInt("categoriaLivelloSuperiore");
        categoriaLivelloSuperiore =
          (Categorie) Controller.getElementByCid(Categorie.class, idCategoriaLivelloSuperiore);
      }
      if (bundle.containsKey("livello")) {
        // Defaults to 1 when absent.
        livello = bundle.getInt("livello");
      }
      if (bundle.containsKey("percorsoCategorie")) {
        if (bundle.getSerializable("percorsoCategorie") != null) {
          percorsoCategorie =
            (HashMap<Integer, Integer>) bundle.getSerializable("percorsoCategorie");
        }
      }
    }
  }

  /**
   * Quando l'activity cambia stato mantengo i dati appena caricati
   * nel precedente metodo
   */
  public void setVariable(final Bundle bundle) {
    // These keys match the ones read in loadVariable, so the state round-trips.
    if (idCategoriaLivelloSuperiore != null) {
      bundle.putInt("categoriaLivelloSuperiore", idCategoriaLivelloSuperiore);
    }
    bundle.putInt("livello", livello);
    bundle.putSerializable("percorsoCategorie", percorsoCategorie);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_categorie_secondi_livelli, container, false);
    mBinding = DataBindingUtil.bind(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Layout setup comes before loading, because loadElements uses the recycler view configured
    // here.
    setupLayout();
    loadElements();
  }

  /**
   * Contiene le istruzioni per tutto il layout relativo a
   * questo fragment (escluso le risorse elencate)
   */
  public void setupLayout() {
    caricaImmagineHeader();
    if (Controller.activeCategorieNovita()) {
      mBinding.buttonScopri.setVisibility(View.VISIBLE);
      mBinding.textViewScopri.setText(R.string.scopri_novita);
    } else {
      // INVISIBLE rather than GONE, so the button keeps its space in the layout.
      mBinding.buttonScopri.setVisibility(View.INVISIBLE);
      mBinding.textViewScopri.setText(R.string.scopri_prodotti);
    }

    mBinding.textViewButtonScopri.setText(getResources().getString(R.string.scopri).toUpperCase());
    mBinding.buttonScopri.setBackgroundResource(R.color.colorPrimary);
    mBinding.buttonScopri.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        apriNovita();
      }
    });

    LinearLayoutManager layoutManager =
      new LinearLayoutManager(mBinding.recyclerView.getContext());
    mBinding.recyclerView.setLayoutManager(layoutManager);
    mBinding.recyclerView.setHasFixedSize(true);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
      mBinding.recyclerView.getContext(), layoutManager.getOrientation()
    );
    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
    mBinding.recyclerView.addItemDecoration(dividerItemDecoration);

    /*
    Implementao il clik listener per il pulsante che permette la visualizzazione di tutti i prodotti
    relativi alla categoria di 2° livello su cui si sta operando.
     */
    mBinding.textViewTuttiProdotti.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // indietro is true, so the product list receives the level one below the current one.
        if (categoriaLivelloSuperiore != null) {
          vaiProdotti(categoriaLivelloSuperiore.id_remoto, null, true);
        }
      }
    });
  }

  /**
   * Contiene le istruzioni per il caricamento di tutti gli elementi
   * previsti nel layout di questo fragment (escluso le risporse elencate )
   */
  public void loadElements() {
    // With no parent category the list stays without an adapter.
    if (categoriaLivelloSuperiore != null) {
      mBinding.textViewSelezionaPerCategoria.setText(
        getString(R.string.seleziona_per)
          + " "
          + categoriaLivelloSuperiore.nome
      );
      // Effettuo il caricamento di tutti le categorie secondi livelli
      arrayCategorie = Controller.getArrayWhereOrder_Categorie(
        Categorie.TABLE_ID_CATEGORIE + " = " + categoriaLivelloSuperiore.id_remoto,
        Categorie.TABLE_ORDINE,
        Categorie.TABLE_NAME
      );
      // FINE secondi livelli
      mAdapter = new CatalogoSottoCategorieAdapter(getContext(), FragmentCategorieSecondiLivelli.this);
      mAdapter.setCategorie(arrayCategorie);
      mBinding.recyclerView.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Carica l'immagine di intestazione
   * ridimensionata alla larghezza dello schermo
   */
  public void caricaImmagineHeader() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int width = displayMetrics.widthPixels;

    // The banner is decoded for the screen width and a height of 200, which keeps the bitmap
    // small.
    Glide.with(this)
      .load(UtilFunzioni.decodeSampledBitmapFromResource(
        getResources(),
        R.drawable.vigorplant_banner,
        width, 200
      ))
      .into(mBinding.imageViewSfondo);
  }

  /**
   * Apro la finestra prodotti con dei parametri extra
   * per visualizzare unicamente i prodotti di novità
   */
  public void apriNovita() {
    if (Controller.activeCategorieNovita()) {
      // Passes id 0 with an extra WHERE clause that filters to items flagged as new.
      vaiProdotti(0, " AND " + Prodotti.TABLE_NOVITA + " = 1", false);
    }
  }

  /**
   * Implementazione del metodo definito
   * nell'adapter per la categorie dei prodotti cliccati
   *
   * @param categoria
   */
  @Override
  public void onCategoriaClick(Categorie categoria) {
    // A tapped sub-category sits one level deeper than this screen.
    vaiCategoria(livello + 1, categoria);
  }

  /**
   * Carico il fragment dei prodotti
   * passando i parametri necessari
   *
   * @param idCategoria
   * @param whereNovita
   * @param indietro
   */
  public void vaiProdotti(final Integer idCategoria, final String whereNovita, final boolean indietro) {
    Integer livelloPassato = livello;
    if (indietro) {
      // For example, "all products" at level 2 passes level 1.
      livelloPassato--;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("livello", livelloPassato);
    bundle.putString("where_novita", whereNovita);

    // Rimuovo dal percorso le categorie non valide
    if (percorsoCategorie == null) {
      percorsoCategorie = new HashMap<>();
    } else {
      // Keys are copied first so entries can be removed while iterating without a
      // ConcurrentModificationException. Entries whose category id is zero or negative are dropped
      // from the path.
      ArrayList<Integer> keys = new ArrayList<>( percorsoCategorie.keySet() );
      for(Integer i : keys) {
        if(percorsoCategorie.containsKey(i)) {
          if(percorsoCategorie.get(i) <= 0) {
            percorsoCategorie.remove(i);
          }
        }
      }
    }
    // The same map instance this fragment keeps is placed in the bundle.
    bundle.putSerializable("percorsoCategorie", percorsoCategorie);

    NavHostFragment.findNavController(this).navigate(R.id.fragmentCatalogo, bundle);

  }

  /**
   * Nel caso in cui ci siano sottocategorie esegue
   * il caricamento del fragment secondi livelli altrimenti
   * carica direttamente i prodotti
   *
   * @param categoria
   */
  public void vaiCategoria(Integer livelloSuccessivo, Categorie categoria) {
    // Effettuo il caricamento di tutti le categorie secondi livelli
    ArrayList<Categorie> terziLivelli = Controller.getArrayWhereOrder_Categorie(
      Categorie.TABLE_ID_CATEGORIE + " = " + categoria.id_remoto,
      Categorie.TABLE_ORDINE,
      Categorie.TABLE_NAME
    );
    // FINE terzi livelli

    if(percorsoCategorie == null){
      percorsoCategorie = new HashMap<>();
    }

    // Memorizzo la categoria scelta per il livello corrente
    percorsoCategorie.put(livello, categoria.id_remoto);

    // Solo se ci sono terzi livelli carico il fragment corrispondente,
    // altrimenti apro la finestra dei prodotti
    if (terziLivelli.size() > 0) {
      Bundle bundle = new Bundle();
      // The chosen category becomes the parent for the next screen, read back in loadVariable.
      bundle.putInt("categoriaLivelloSuperiore", categoria.id_remoto);
      bundle.putInt("livello", livelloSuccessivo);
      bundle.putSerializable("percorsoCategorie", percorsoCategorie);
      NavHostFragment.findNavController(this).navigate(R.id.fragmentCategorieSecondiLivelli, bundle);
    } else {
      vaiProdotti(categoria.id_remoto, null, false);
    }
  }
}
