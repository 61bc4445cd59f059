/*
 * Shows one tab's list of layout controls. onCreate reads the tab type from the fragment arguments
 * and creates a PresenterLayoutTab. onCreateView builds three views that take turns on screen: a
 * loading panel, a message panel and the RecyclerView. When the host calls onShow, the presenter
 * loads the controls and calls back showLoadingScreen, then either showControls or
 * showErrorMessage.
 */
package com.galvizo.launchy.ui.layout.tabs;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.commons.base.util.AuxFuncRs;
import com.galvizo.launchy.R;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragLayoutTab extends Fragment implements FragUpdateCallback, ViewScreenLayoutTab
{
	/**
	 * newInstance stores the tab type under this key and onCreate reads it back from the same key.
	 */
	private static final String FRAG_ARG_LAYOUT_VIEW_TYPE = "FRAG_ARG_LAYOUT_VIEW_TYPE";

	private final Logger log = LoggerFactory.getLogger(FragLayoutTab.class);

	// ui
	private LinearLayout layoutLoadingView;
	private LinearLayout layoutMessageView;
	private TextView txtMessage;
	private RecyclerView recyclerView;
	private FragLayoutTabRecyclerView adapter;

	// presenter
	private FragLayoutTabType fragLayoutTabType;
	private PresenterLayoutTab presenterLayoutTab;

	public FragLayoutTab()
	{
	}

	/**
	 * The type goes into the arguments bundle rather than a constructor because Android keeps the
	 * arguments when it recreates the fragment and calls the no-argument constructor.
	 */
	public static FragLayoutTab newInstance(FragLayoutTabType fragLayoutTabType)
	{
		FragLayoutTab fragment = new FragLayoutTab();
		Bundle args = new Bundle();
		args.putSerializable(FRAG_ARG_LAYOUT_VIEW_TYPE, fragLayoutTabType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Without arguments the type stays null, and onShow passes that null on to the
			// presenter.
			fragLayoutTabType = (FragLayoutTabType) args.get(FRAG_ARG_LAYOUT_VIEW_TYPE);
		}
		presenterLayoutTab = new PresenterLayoutTab(this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.frag_layout_controls, container, false);

		layoutLoadingView = rootView.findViewById(R.id.layoutLoadingView);
		layoutMessageView = rootView.findViewById(R.id.layoutMessageView);
		txtMessage = rootView.findViewById(R.id.txtMessage);

		recyclerView = rootView.findViewById(R.id.recycler_view);
		LinearLayoutManagerPreCaching layoutManager = new LinearLayoutManagerPreCaching(getActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		// adding pre caching
		Point point = AuxFuncRs.getDisplaySize(getActivity());
		// Gives the pre-caching layout manager the display's y size as extra layout space. On a
		// display 1920 pixels tall, it gets 1920.
		layoutManager.setExtraLayoutSpace(point.y);

		recyclerView.setLayoutManager(layoutManager);
		adapter = new FragLayoutTabRecyclerView((AppCompatActivity) getActivity());
		recyclerView.setAdapter(adapter);

		// RecyclerView keeps up to 30 off-screen row views that it can reuse without rebinding.
		recyclerView.setItemViewCacheSize(30);
		recyclerView.setDrawingCacheEnabled(true);
		recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
				layoutManager.getOrientation());
		recyclerView.addItemDecoration(dividerItemDecoration);
		return rootView;
	}

	/**
	 * The tags are not checked. Every manual update redraws all rows from the adapter's current
	 * entries and does not reload them from the repository.
	 */
	@Override
	public void onManualUpdate(Set<String> tags)
	{
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onShow()
	{
		// The presenter loads only until a load has succeeded, so later shows keep the list
		// already displayed.
		presenterLayoutTab.onStart(fragLayoutTabType);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void showControls(List<ViewHolderLayoutControlRow> listEntries)
	{
		// Each of the three show methods makes exactly one of the three views visible, so only one
		// state is on screen at a time.
		layoutMessageView.setVisibility(View.GONE);
		layoutLoadingView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);

		adapter.setEntries(listEntries);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showErrorMessage(String message)
	{
		layoutLoadingView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		layoutMessageView.setVisibility(View.VISIBLE);

		txtMessage.setText(message);
	}

	@Override
	public void showLoadingScreen()
	{
		recyclerView.setVisibility(View.GONE);
		layoutMessageView.setVisibility(View.GONE);
		layoutLoadingView.setVisibility(View.VISIBLE);
	}

}
