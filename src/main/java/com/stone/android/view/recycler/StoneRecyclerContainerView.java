/*
 * Overlays a "sticky" header on the StoneRecyclerView that must be this container's first child,
 * showing a copy of the nearest sticky cell at or above the first visible row. Setup runs once,
 * lazily, from onLayout: it adds a header FrameLayout on top of the list and registers a scroll
 * listener. The first scroll event only captures the CellAdapter and LinearLayoutManager and hides
 * the header, and later events pick the sticky cell, render it through StickyHeader.updateHeader
 * and shift the header upward as the next sticky cell reaches it. Pulling the refresh header hides
 * the overlay until a later scroll shows it again.
 */
package com.stone.android.view.recycler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stone.android.util.DebugLog;

import java.util.List;

public class StoneRecyclerContainerView extends FrameLayout
{
	/**
	 * Guards setupRecyclerView, because onLayout runs on every layout pass but the header and
	 * listeners must be added once.
	 */
	private boolean			initialized	= false;
	private StickyHeader	stickyHeader;

	public	StoneRecyclerView		recyclerView;
	/**
	 * Adapter and layoutManager stay null until the first onScrolled call fills them in.
	 */
	private CellAdapter				adapter;
	private LinearLayoutManager		layoutManager;

	public StoneRecyclerContainerView(Context context)
	{
		super(context);
	}

	public StoneRecyclerContainerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StoneRecyclerContainerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	private void setupRecyclerView()
	{
		if (!initialized)
		{
			initialized = true;

			stickyHeader = new StickyHeader();

			View view = getChildAt(0);
			if (view instanceof StoneRecyclerView)
			{
				recyclerView = (StoneRecyclerView) view;

                // sticky
				stickyHeader.headerView = new FrameLayout(getContext());
                stickyHeader.headerView.setBackgroundColor(Color.WHITE);
                stickyHeader.headerView.setLayoutParams(
                        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Added after the list, so FrameLayout draws the header above it at the top edge.
                addView(stickyHeader.headerView);

				// setup sticky
				recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
				{
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView, int newState)
					{
						super.onScrollStateChanged(recyclerView, newState);
					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy)
					{
						super.onScrolled(recyclerView, dx, dy);
						DebugLog.logDebug("onScrolled");

						// This first scroll event only caches the adapter and manager and then
						// returns, so the header cannot appear before a second scroll event. The
						// layout manager cast throws ClassCastException for any manager that is
						// not a LinearLayoutManager.
						if (adapter == null || layoutManager == null)
						{
							// get Adapter and LayoutManager
							RecyclerView.Adapter<RecyclerView.ViewHolder> adapterObject = (RecyclerView.Adapter<RecyclerView.ViewHolder>) StoneRecyclerContainerView.this.recyclerView.getAdapter();
							if (!(adapterObject instanceof CellAdapter))
							{
								throw new RuntimeException("Your RecyclerView.Adapter should be the type of StoneRecyclerViewAdapter.");
							}
							adapter = (CellAdapter) adapterObject;
							layoutManager = (LinearLayoutManager) StoneRecyclerContainerView.this.recyclerView.getLayoutManager();
							stickyHeader.headerView.setVisibility(View.GONE);
							return;
						}

						// 粘性标题，判断是否需要更新，更新粘性标题
						final List<com.jaychang.srv.SimpleCell> data = adapter.getCells();
						final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
						// Skips RecyclerView.NO_POSITION (-1) and positions past the end of the
						// cell list.
						if (firstVisibleItemPosition < 0 || firstVisibleItemPosition > data.size() - 1)
						{
							return;
						}
						DebugLog.logDebug("firstVisibleItemPosition=" + firstVisibleItemPosition);
						final int stickyIndexBefore = findStickyBefore(data, firstVisibleItemPosition);
						// Both searches include the first visible position, so when that row is
						// itself sticky both return the same index.
						final int stickyIndexAfter = findStickyAfter(data, firstVisibleItemPosition);

						if (stickyIndexBefore == -1)
						{
							stickyHeader.headerView.setVisibility(View.GONE);
						}
						else
						{
							stickyHeader.headerView.setVisibility(View.VISIBLE);
							Cell cell = (Cell) data.get(stickyIndexBefore);

							// On the very first sticky header the push-up logic is skipped until
							// the next scroll event.
							if (stickyHeader.stickyItem == null)
							{
								//-- 处理第一个sticky
								stickyHeader.updateHeader(stickyIndexBefore);
							}
							else
							{
								//-- 处理后续sticky
								if (!stickyHeader.stickyItem.equals(cell))
								{
									stickyHeader.updateHeader(stickyIndexBefore);
								}

								// 推动sticky头部
								View stickyIndexAfterView = layoutManager.findViewByPosition(stickyIndexAfter);
								if (stickyIndexAfterView == null)
								{
									stickyHeader.headerView.setY(0);
								}
								else
								{
									stickyHeader.headerHeight = stickyIndexAfterView.getHeight();
									int top = stickyIndexAfterView.getTop();
									// A negative top means the found sticky row is already partly
									// scrolled off, so the following cell's top is used instead
									// when that cell is sticky and on screen.
									if (top < 0)
									{
										// 当前sticky移动到顶部后，获取下一个Cell
										if (stickyIndexAfter + 1 <= data.size() - 1)
										{
											Cell nextCell = (Cell) data.get(stickyIndexAfter + 1);
											if (nextCell.shouldSticky())
											{
												View nextIndexView = layoutManager.findViewByPosition(stickyIndexAfter + 1);
												if (nextIndexView != null)
												{
													top = nextIndexView.getTop();
												}
											}
										}
									}

									// Example: header 100 px tall, next sticky row top at 40 gives
									// setY(-(100 - 40)) = -60, so the header's bottom meets that
									// row's top.
									if (top > 0 && top <= stickyHeader.getHeaderHeight())
									{
										stickyHeader.headerView.setY(-(stickyHeader.getHeaderHeight() - top));
									}
									else if (top > 0 && top > stickyHeader.getHeaderHeight())
									{
										// restore y
										stickyHeader.headerView.setY(0);
									}
									else
									{
										// restore y
										stickyHeader.headerView.setY(0);
									}
								}
							}
						}
					}
				});

				// hide the sticky header while the refresh header is being pulled
				if (recyclerView.getSetting().canSlideRefresh && recyclerView.getSetting().refreshHeader != null)
				{
					recyclerView.getSetting().refreshHeader.setOnDownStateChangedListener(new ArrowRefreshHeader.OnDownStateChangedListener()
					{
						@Override
						public void onDownStateChanged(ArrowRefreshHeader header, int state)
						{
							DebugLog.logDebug("OnDownStateChanged=" + state);
							// Any state other than 0 hides the header; the scroll listener makes
							// it visible again when it next finds a sticky cell.
							if (state != 0)
							{
								stickyHeader.headerView.setVisibility(View.GONE);
							}
						}
					});
				}
			}
			else
			{
				throw new RuntimeException("RecyclerView should be the first child view.");
			}
		}
	}

	/**
	 * Walks backward from the first visible position and returns the nearest sticky index, or -1
	 * if none precedes it. Every element must be a Cell or the cast throws.
	 */
	private int findStickyBefore(List<com.jaychang.srv.SimpleCell> data, int firstVisibleItemPosition)
	{
		for (int i = firstVisibleItemPosition; i >= 0; i--)
		{
			Cell cell = (Cell) data.get(i);
			if (cell.shouldSticky())
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Walks forward from the first visible position and returns the first sticky index, or -1 when
	 * none follows.
	 */
	private int findStickyAfter(List<com.jaychang.srv.SimpleCell> data, int firstVisibleItemPosition)
	{
		for (int i = firstVisibleItemPosition; i < data.size(); i++)
		{
			Cell cell = (Cell) data.get(i);
			if (cell.shouldSticky())
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// Setup runs here so the first child is already attached when getChildAt(0) is checked.
		setupRecyclerView();
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Holds the overlay view, the sticky cell currently shown and one reusable view holder per
	 * layout.
	 */
	class StickyHeader
	{
		public int			headerHeight	= -1;
		public int			currentPosition	= -1;
		public Cell			stickyItem;
		public FrameLayout	headerView;

		/**
		 * Keyed by layout resource id, so each sticky layout is inflated at most once and reused
		 * for every sticky cell sharing it.
		 */
		public SparseArray<RecyclerView.ViewHolder> holderCache;

		public StickyHeader()
		{
			holderCache = new SparseArray<RecyclerView.ViewHolder>();
		}

		public int getHeaderHeight()
		{
			return headerView.getHeight();
		}

		/**
		 * Rebuilds the overlay for the cell at the given adapter position. Callers pass indices
		 * from findStickyBefore, which are always sticky cells.
		 */
		public void updateHeader(int position)
		{
			currentPosition = position;
			DebugLog.logDebug("updateHeaderView :position " + position);

			headerView.setVisibility(View.VISIBLE);
			// Empties the overlay first, so the old cell's view is always detached before the new
			// holder's view is added.
			StoneRecyclerContainerView.this.stickyHeader.clearHeader();

			stickyItem = (Cell) adapter.getCells().get(position);
			if (stickyItem.shouldSticky())
			{
				final int			layoutRes	= stickyItem.getLayoutRes();
				RecyclerView.ViewHolder	viewHolder	= holderCache.get(layoutRes);

				ViewDataBinding binding;

				if (viewHolder == null)
				{
					// Inflated against headerView for its layout params but not attached, because
					// the view is added to headerView further down.
					binding = DataBindingUtil.inflate(LayoutInflater.from(headerView.getContext()), layoutRes, headerView, false);
					viewHolder = new CellViewHolder(binding.getRoot());

					((CellViewHolder) viewHolder).setLayoutRes(stickyItem.getLayoutRes());
					((CellViewHolder) viewHolder).setGroup(headerView);
					((CellViewHolder) viewHolder).setRecyclerView(recyclerView);
					((CellViewHolder) viewHolder).setBinding(binding);

					holderCache.put(layoutRes, viewHolder);
				}
				else
				{
					binding = ((CellViewHolder) viewHolder).getBinding();
				}

				if (headerView.getChildCount() == 0)
				{
					// first time get view holder
					headerView.addView(viewHolder.itemView);
					// The tag records which holder's view is currently shown in the overlay.
					headerView.setTag(viewHolder);
				}
				else
				{
					if (!viewHolder.equals((RecyclerView.ViewHolder) headerView.getTag()))
					{
						clearHeader();
						headerView.addView(viewHolder.itemView);
						headerView.setTag(viewHolder);
					}
				}

				// Binds with the cell's own adapter position and item, so the header shows the
				// same content as that row in the list.
				stickyItem.onBindViewHolder((CellViewHolder) viewHolder, binding, position, headerView.getContext(), stickyItem.getItem());
			}
		}

		private void clearHeader()
		{
			headerView.removeAllViews();
		}
	}
}
