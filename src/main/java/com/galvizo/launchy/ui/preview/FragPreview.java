/*
 * Shows a live preview of the active app widget and lets the user resize it, refresh it or open
 * the pro purchase dialog. onCreate builds a PresenterScreenPreview that drives this fragment
 * through the ViewScreenPreview callbacks. onCreateView binds the controls and onStart creates the
 * grid adapter, so both must have run before showPreview is called. Each showPreview rebuilds the
 * widget layout from scratch, styles it from the design settings of the active widget id, and
 * hands the generated item file names to the adapter. The size buttons change stored pixel sizes
 * through the presenter, which then calls updatePreviewSize to reapply them.
 */
package com.galvizo.launchy.ui.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rs.commons.base.file.FileOperations;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataModelWidgetSkins;
import com.galvizo.launchy.glide.GlideApp;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.properties.DesignParams;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;
import com.galvizo.launchy.ui.probilling.LaunchyProPurchaseFragment;
import com.galvizo.launchy.util.Xaux;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragPreview extends Fragment implements ViewScreenPreview,
                                                    FragUpdateCallback
{
    /**
     * Tag that onManualUpdate looks for in its set to decide whether this fragment should refresh.
     */
    public static final String FRAG_TAG = "FragPreview";
    private final Logger log = LoggerFactory.getLogger(FragPreview.class);

    /**
     * Kept from onCreateView so getWidgetGrid can inflate a fresh widget layout on every
     * showPreview.
     */
    private LayoutInflater layoutInflater;
    /**
     * Created in onStart and dereferenced by showPreview through refreshAdapter, so showPreview
     * needs onStart to have run.
     */
    private FragPreviewListAdapter fragPreviewListAdapter;
    /**
     * Created in onCreate with this fragment as its view and the hosting activity.
     */
    private PresenterScreenPreview presenterScreenPreview;

    /**
     * Container that showPreview empties and refills with one newly inflated widget layout per
     * call.
     */
    private LinearLayout layoutLivePreview;
    /**
     * Shows the refreshing text while loading, then either the pro label or an empty string once
     * items arrive.
     */
    private TextView txtLivePreviewMessageTop;
    private ImageButton btnHeightMinus;
    private ImageButton btnHeightPlus;
    private ImageButton btnWidthMinus;
    private ImageButton btnWidthPlus;
    private ImageButton btnManualRefresh;
    private Button btnGetPro;

    /**
     * Inflates the widget layout with no parent and sets its grid to the column count stored for
     * the active widget id; the caller attaches the returned root to layoutLivePreview.
     */
    private View getWidgetGrid()
    {
        View widgetRoot = layoutInflater.inflate(R.layout.widget_main_layout, null);
        int numColumns = Global.S.getRepoDesign().getWidgetNumberColumns(Global.S.getRepoPrefs().getActiveAppWidgetId());
        ((GridView) widgetRoot.findViewById(R.id.widgetGrid)).setNumColumns(numColumns);
        return widgetRoot;
    }

    /**
     * Creates the fragment with an empty argument bundle attached.
     */
    public static FragPreview newInstance()
    {
        FragPreview fragPreview = new FragPreview();
        Bundle args = new Bundle();
        fragPreview.setArguments(args);
        return fragPreview;
    }

    /**
     * Reloads the design values the cells read (spacing, alignment, item skin) before swapping in
     * the new file name list, then notifies the grid so it redraws. refreshParams must come first
     * because getView reads those fields.
     */
    private void refreshAdapter(List<String> generatedFileNames)
    {
        fragPreviewListAdapter.refreshParams();
        fragPreviewListAdapter.setEntries(generatedFileNames);
        fragPreviewListAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the adapter to the grid found under parent. This is needed after every rebuild because
     * each showPreview inflates a new GridView.
     */
    private void setAdapter(LinearLayout parent)
    {
        GridView widgetGrid = (GridView) parent.findViewById(R.id.widgetGrid);
        widgetGrid.setAdapter(this.fragPreviewListAdapter);
    }

    /**
     * Wires each control to its action. The plus and minus buttons step the stored preview height
     * or width by 20 pixels through the presenter, the refresh button regenerates the items, and
     * the pro button opens the purchase dialog on the activity's fragment manager.
     */
    private void setButtonOnClickListeners()
    {
        btnGetPro.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new LaunchyProPurchaseFragment().show(getActivity().getSupportFragmentManager(), "LaunchyProPurchaseFragment");
            }
        });
        btnHeightMinus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenterScreenPreview.updateHeight(-20);
            }
        });
        btnHeightPlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenterScreenPreview.updateHeight(20);
            }
        });
        btnWidthPlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenterScreenPreview.updateWidth(20);
            }
        });
        btnWidthMinus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenterScreenPreview.updateWidth(-20);
            }
        });
        btnManualRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenterScreenPreview.refreshPreview();
            }
        });
    }

    /**
     * Copies the stored preview height and width in pixels for the active widget onto the outer
     * frame's layout params and requests a new layout. Does nothing if no frame is found under
     * parent.
     */
    private void setPreviewSize(LinearLayout parent)
    {
        FrameLayout layoutWidgetOuterFrame = (FrameLayout) parent.findViewById(R.id.layoutWidgetOuterFrame);
        if (null != layoutWidgetOuterFrame)
        {
            ViewGroup.LayoutParams params = layoutWidgetOuterFrame.getLayoutParams();
            params.height = Global.S.getRepoDesign().getPreviewHeightPx(Global.S.getRepoPrefs().getActiveAppWidgetId());
            params.width = Global.S.getRepoDesign().getPreviewWidthPx(Global.S.getRepoPrefs().getActiveAppWidgetId());
            layoutWidgetOuterFrame.requestLayout();
        }
    }

    /**
     * Colors the settings dot with the stored settings-square color of the active widget.
     */
    private void setSettingsSquareColor(LinearLayout parent)
    {
        ((LinearLayout) parent.findViewById(R.id.settingsButtonDot)).setBackgroundColor(Global.S.getRepoDesign().getSettingsSquareColor(Global.S.getRepoPrefs().getActiveAppWidgetId()));
    }

    /**
     * Shows at most one of the three background image views. All three are hidden first, and one
     * is shown only when the stored background file name resolves to an existing file in the app's
     * files directory.
     */
    private void setUserBackground(LinearLayout parent)
    {
        ImageView backgroundFitCenter = (ImageView) parent.findViewById(R.id.imageViewBackgroundFitCenter);
        ImageView backgroundFitXy = (ImageView) parent.findViewById(R.id.imageViewBackgroundFitXy);
        ImageView backgroundCenterCrop = (ImageView) parent.findViewById(R.id.imageViewBackgroundCenterCrop);
        backgroundFitCenter.setVisibility(View.GONE);
        backgroundFitXy.setVisibility(View.GONE);
        backgroundCenterCrop.setVisibility(View.GONE);
        String backgroundFileName = Global.S.getRepoDesign().getWidgetUserBackground(Global.S.getRepoPrefs().getActiveAppWidgetId());
        String backgroundPath = (new File(Global.S.getContext().getFilesDir(), backgroundFileName)).getPath();
        log.debug("file name to set as background: {}", backgroundFileName);
        if (FileOperations.existsAndIsFile(backgroundPath))
        {
            // Center-crop is the fallback for any fit mode other than stretch or center.
            ImageView backgroundToUse = backgroundCenterCrop;
            int backgroundFitMode = Global.S.getRepoDesign().getUserBackgroundFitMode(Global.S.getRepoPrefs().getActiveAppWidgetId());
            switch (backgroundFitMode)
            {
                case DesignParams.BACKGROUND_FIT_STRETCH:
                    backgroundToUse = backgroundFitXy;
                    break;
                case DesignParams.BACKGROUND_FIT_CENTER:
                    backgroundToUse = backgroundFitCenter;
                    break;
            }
            log.debug("setting widget background from file path: {}", backgroundPath);
            backgroundToUse.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity())
                    .asBitmap()
                    .load(backgroundPath)
                    .into(backgroundToUse);
        }
    }

    /**
     * Sets the frame background to the drawable that DataModelWidgetSkins maps from the stored
     * widget skin key.
     */
    private void setWidgetSkin(LinearLayout parent)
    {
        FrameLayout layoutWidgetOuterFrame = (FrameLayout) parent.findViewById(R.id.layoutWidgetOuterFrame);
        int widgetSkinKey = Global.S.getRepoDesign().getWidgetSkin(Global.S.getRepoPrefs().getActiveAppWidgetId());
        layoutWidgetOuterFrame.setBackgroundResource(DataModelWidgetSkins.getSkinDrawableId(widgetSkinKey));
    }

    /**
     * Shows the title row only when the stored title visibility equals 1, and aligns it by the
     * stored alignment key, centering any unknown key. The row is filled from a PNG in the cache
     * directory named by Xaux.generatePngTitleFileName for this widget id. The presenter asks its
     * jobs for a title bitmap under the same visibility check.
     */
    private void setupWidgetTitle(LinearLayout parent)
    {
        LinearLayout layoutTitleHolder = (LinearLayout) parent.findViewById(R.id.layoutTitleHolder);
        int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
        boolean titleVisible = (1 == Global.S.getRepoDesign().getWidgetTitleVisibility(activeAppWidgetId));
        if (titleVisible)
        {
            layoutTitleHolder.setVisibility(View.VISIBLE);
            int titleAlignKey = Global.S.getRepoDesign().getWidgetTitleAlignment(activeAppWidgetId);
            switch (titleAlignKey)
            {
                case DesignParams.ALIGN_CENTER:
                    layoutTitleHolder.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case DesignParams.ALIGN_LEFT:
                    layoutTitleHolder.setGravity(Gravity.LEFT);
                    break;
                case DesignParams.ALIGN_RIGHT:
                    layoutTitleHolder.setGravity(Gravity.RIGHT);
                    break;
                default:
                    layoutTitleHolder.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
            }
            String pngFileName = Xaux.generatePngTitleFileName(activeAppWidgetId);
            Bitmap widgetTitleBitmap = Global.S.getDataHelpers().getFileHelper().getBitmapFromCacheDir(pngFileName);
            ImageView widgetTitle = (ImageView) parent.findViewById(R.id.imageViewWidgetTitle);
            widgetTitle.setImageBitmap(widgetTitleBitmap);
        }
        else
        {
            layoutTitleHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.debug("onCreate");
        getArguments();
        // The presenter is created before the view exists, so its maximum preview sizes come from
        // the activity's display size at fragment creation.
        presenterScreenPreview = new PresenterScreenPreview(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        log.debug("onCreateView");
        this.layoutInflater = inflater;
        // Inflated without attaching, so the returned root is placed into the container by the
        // fragment manager.
        View rootView = inflater.inflate(R.layout.frag_preview, container, false);

        layoutLivePreview = (LinearLayout) rootView.findViewById(R.id.layoutLivePreview);

        txtLivePreviewMessageTop = (TextView) rootView.findViewById(R.id.txtLivePreviewMessageTop);
        btnHeightMinus = (ImageButton) rootView.findViewById(R.id.btnHeightMinus);
        btnHeightPlus = (ImageButton) rootView.findViewById(R.id.btnHeightPlus);
        btnWidthPlus = (ImageButton) rootView.findViewById(R.id.btnWidthPlus);
        btnWidthMinus = (ImageButton) rootView.findViewById(R.id.btnWidthMinus);
        btnManualRefresh = (ImageButton) rootView.findViewById(R.id.btnManualRefresh);
        btnGetPro = (Button) rootView.findViewById(R.id.btnGetPro);

        setButtonOnClickListeners();

        return rootView;
    }

    @Override
    public void onManualUpdate(Set<String> tags)
    {
        log.debug("onManualUpdate");
        if (tags.contains(FragPreview.FRAG_TAG))
        {
            presenterScreenPreview.refreshPreview();
        }
    }

    /**
     * Only logs; showing the fragment does not start a refresh by itself.
     */
    @Override
    public void onShow()
    {
        log.debug("onShow");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        log.debug("onStart");
        // Creating a new adapter on each onStart also rereads the infinite-scroll setting, which
        // the adapter fixes at construction.
        fragPreviewListAdapter = new FragPreviewListAdapter(getActivity());
    }

    /**
     * Reports a failed generation by rendering the preview with an empty item list. The frame,
     * skin and background still show, but the grid has no cells.
     */
    @Override
    public void showErrorGeneratingPreview()
    {
        log.debug("showErrorGeneratingPreview");
        showPreview(new ArrayList<String>());
    }

    @Override
    public void showPreview(List<String> generatedFileNamesList)
    {
        // The presenter's job callback may arrive after the fragment has detached; with no
        // activity there is nothing to draw into, so the call is dropped.
        if (null == getActivity())
        {
            return;
        }
        log.debug("showPreview");
        // Removing the old layout first keeps exactly one widget layout in the container.
        layoutLivePreview.removeAllViews();
        layoutLivePreview.addView(getWidgetGrid());
        setPreviewSize(layoutLivePreview);
        setSettingsSquareColor(layoutLivePreview);
        setWidgetSkin(layoutLivePreview);
        setUserBackground(layoutLivePreview);
        // The adapter is attached to the new grid before refreshAdapter, so notifyDataSetChanged
        // reaches the grid now on screen.
        setAdapter(layoutLivePreview);
        setupWidgetTitle(layoutLivePreview);
        refreshAdapter(generatedFileNamesList);
        // The last stored billing status decides the pro button and the top message: a pro user
        // sees the pro label and no button.
        if (Global.S.getRepoPrefs().getBillingLastStatus())
        {
            btnGetPro.setVisibility(View.GONE);
            txtLivePreviewMessageTop.setText(R.string.launchy_pro);
        }
        else
        {
            btnGetPro.setVisibility(View.VISIBLE);
            txtLivePreviewMessageTop.setText("");
        }
    }

    /**
     * Sets the pro button's visibility by billing status, as showPreview does, and shows the
     * refreshing message that showPreview later replaces.
     */
    @Override
    public void showPreviewIsLoading()
    {
        log.debug("showPreviewIsLoading");
        if (Global.S.getRepoPrefs().getBillingLastStatus())
        {
            btnGetPro.setVisibility(View.GONE);
        }
        else
        {
            btnGetPro.setVisibility(View.VISIBLE);
        }
        txtLivePreviewMessageTop.setText(R.string.refreshing);
    }

    /**
     * Reapplies the stored size to the current frame without regenerating items; the presenter
     * calls it after each height or width step.
     */
    @Override
    public void updatePreviewSize()
    {
        log.debug("updatePreviewSize");
        setPreviewSize(layoutLivePreview);
    }

}
