/*
 * Measures how much of an ad view is covered by other views, and reads the screen size.
 * computeVisibleArea walks from the ad up toward the root and collects the visible, opaque views
 * drawn above it at each level. It clips their on-screen rectangles to the ad's rectangle and
 * returns the covered area, using the given threshold as the fully covered answer for hidden or
 * detached ancestors. The screen-size getters cache width and height per orientation in static
 * fields, so each is measured once per orientation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class ViewabilityUtils
{

	/**
	 * Cached sizes for each orientation; 0 means not yet measured. Because the fields are static,
	 * every caller shares them.
	 */
	public static int cachedWidthLandscape;
	public static int cachedHeightLandscape;

	public static int cachedWidthPortrait;
	public static int cachedHeightPortrait;

	/*
	 * adView = View adview本体
	 * adRect = Rect広告のRect
	 */
	public static float computeVisibleArea(View adView, Rect adRect, float adVisibleAreaThreshold, boolean isDebug)
	{
		// result holds the covered area in pixels. The threshold also serves as the fully covered
		// answer and is returned whenever the ad is hidden or coverage reaches it.
		float result = 0f;

		// parents ends up ordered from the root side first to the ad view last. obstructions
		// collects clipped covering rectangles, and remainingRects collects uncovered pieces of
		// the ad, starting with the whole ad.
		LinkedList<View> parents = new LinkedList<View>();
		ListIterator<ViewGroup> parentsIterator = null;
		LinkedList<Rect> obstructions = new LinkedList<Rect>();
		Iterator<Rect> obstructionsIterator = null;
		LinkedList<View> higherViews = new LinkedList<View>();
		Iterator<View> higherViewsIterator = null;
		ArrayList<Rect> remainingRects = new ArrayList<Rect>();
		View contentView = null;

		/*
		 * ad view本体のrect
		 */
		remainingRects.add(adRect);

		// view階層を走査しparentsに格納する．
		{
			ViewGroup parent = (ViewGroup) adView.getParent();
			View rootView = adView.getRootView();
			parents.add(adView);
			try{
			// This works only when the context is an Activity. Otherwise the cast throws, the
			// exception is swallowed and contentView stays null, which turns off the zero-size
			// check below.
			contentView = ((Activity) adView.getContext()).findViewById(android.R.id.content);
			}catch(Exception e){}


			// The walk stops at the root view's direct child, so neither that child nor the root
			// is added to parents.
			while (parent != null && parent.getParent() != rootView)
			{
				// 非表示画面または親画面に透過がある場合adViewの表示領域面積は0
				if ((parent.getVisibility() != View.VISIBLE || getViewAlpha(parent) == 0.0f))
				{
					return adVisibleAreaThreshold;
				}

				// 大きさが0の親viewがある場合も表示されていない扱い
				if (contentView != null && isDebug && parent != contentView
						&& ((parent.getLayoutParams().height == 0) || (parent.getLayoutParams().width == 0)))
				{
					// This zero-size check runs only in debug mode, and never for the content view
					// itself.
					return adVisibleAreaThreshold;
				}

				parents.addFirst(parent);
				parent = (ViewGroup) parent.getParent();
			}

			if (parent == null)
			{
				// parentがnullの場合すでにviewが非表示
				return adVisibleAreaThreshold;
			}
		}

		// For each level, from the top down, only the siblings after the current view in its
		// parent's child order are checked, since those draw above it. For example, a view at
		// index 1 of 4 checks indexes 2 and 3.
		for (View level : parents)
		{
			ViewGroup parent = (ViewGroup) level.getParent();
			View child;

			if (parent == null)
			{
				return adVisibleAreaThreshold;
			}

			// A level whose parent class has the simple name viewpager, in any letter case, adds
			// no covering views.
			if ("viewpager".equalsIgnoreCase(parent.getClass().getSimpleName()))
			{
				continue;
			}

			int relativeIndex = parent.indexOfChild(level);
			if (relativeIndex < parent.getChildCount() - 1)
			{
				for (int i = relativeIndex + 1; i < parent.getChildCount(); i++)
				{
					child = parent.getChildAt(i);
					// An opaque sibling counts as a coverer as a whole, while a transparent one is
					// searched inside for opaque descendants.
					if (!isBackgroundTransparent(child))
					{
						//対象となる親view自体が透過のない場合
						if (child.getVisibility() != View.VISIBLE || getViewAlpha(child) == 0.0f)
						{
							continue;
						}

						// Prepending puts views found at deeper levels, and later siblings, at the
						// front, so the loop below checks them first.
						higherViews.addFirst(child);
					}
					else
					{
						ArrayList<View> siblingsFound = null;

						if (child instanceof ViewGroup && /*
															 * child有意出ない場合
															 * は関係ない画面
															 */child.getVisibility() == View.VISIBLE
								&& getViewAlpha(child) != 0.0f)
						{
							siblingsFound = new ArrayList<View>();
							// Walks through transparent groups. Each group is taken off the list
							// and its visible children are scanned; transparent child groups are
							// queued and scanned by the same loop.
							LinkedList<ViewGroup> parentToEnumerate = new LinkedList<ViewGroup>();
							parentToEnumerate.add((ViewGroup) child);

							parentsIterator = parentToEnumerate.listIterator();
							while (parentsIterator.hasNext())
							{
								ViewGroup group = parentsIterator.next();
								parentsIterator.remove();

								for (int j = 0, l1 = group.getChildCount(); j < l1; j++)
								{
									child = group.getChildAt(j);
									//child有意出ない場合は関係ない画面
									if (child.getVisibility() != View.VISIBLE || getViewAlpha(child) == 0.0f)
									{
										continue;
									}
									if (child instanceof ViewGroup)
									{
										// 今のviewが透過性なら
										if (isBackgroundTransparent(child))
										{
											// 透過なら子viewを後で走査する
											parentsIterator.add((ViewGroup) child);
											// Stepping back after add makes the while loop's next
											// call return the queued group, so nested transparent
											// groups are searched too.
											parentsIterator.previous();
											continue;
										}
									}

									if (!isBackgroundTransparent(child))
									{
										// Opaque plain views and opaque groups both count as
										// coverers; the children of an opaque group are not
										// inspected.
										siblingsFound.add(child);
									}
								}
							}

							if (siblingsFound.isEmpty())
							{
								siblingsFound = null;
							}
						}

						if (siblingsFound != null)
						{
							higherViews.addAll(0, siblingsFound);
						}
					}
				}
			}
		}

		higherViewsIterator = higherViews.iterator();
		boolean stop = false;

		// The loop stops early once a single obstruction reaches the threshold.
		while (higherViewsIterator.hasNext() && !(result >= adVisibleAreaThreshold))
		{
			View view = higherViewsIterator.next();

			// クローズボタンのタグを持つviewは次へ飛ばす。
			try{//タグチェックtry
				if((view!=null) && (view.getTag()!=null)){
					// A tag that is not a String makes this cast throw; the exception is swallowed
					// and the view is then measured normally.
					String tag = (String)view.getTag();
					if(tag.contains("BTN_CLOSE")){
						continue;
					}
				}//タグチェックtryの終わり
			}
			catch(Exception e){
				//失敗の場合passする
			}

			{
				Rect rect = new Rect();
				// A view with no on-screen part returns false and is skipped.
				boolean hasGlobalRect = view.getGlobalVisibleRect(rect);
				if (hasGlobalRect)
				{
					// Moving the top edge down one pixel means an overlap only one pixel tall
					// along the ad's bottom edge no longer counts.
					if (isDebug)
						rect.top++;

					// intersect clips rect to the ad in place, so only the covered part is stored.
					if (rect.intersect(adRect))
					{
						obstructions.add(rect);

						// result takes only this obstruction's area; a 100×50 overlap gives 5000.
						result = rect.width() * rect.height();
						if (result >= adVisibleAreaThreshold)
						{
							stop = true;
						}
					}
				}
			}
		}
		if (stop)
		{
			return adVisibleAreaThreshold;
		}

		// With no obstruction, result stays 0. With exactly one, it stays that obstruction's area.
		if (obstructions.isEmpty())
		{
			return result;
		}
		else if (obstructions.size() == 1)
		{
		}
		else
		{
			// With several obstructions, each one is cut out of every remaining ad piece. The
			// piece is removed and replaced by up to eight rectangles around the overlap, so
			// overlapping obstructions are not counted twice.
			obstructionsIterator = obstructions.iterator();

			ArrayList<Rect> testRects = new ArrayList<Rect>();

			// 障害物の数マスループ
			while (obstructionsIterator.hasNext())
			{
				Rect fullObstruction = obstructionsIterator.next();
				testRects.clear();
				testRects.addAll(remainingRects);

				// obstructionは障害物、testRectはadrectの断片の数だけ走査
				for (int i = 0; i < testRects.size(); i++)
				{
					Rect testRect = testRects.get(i);
					Rect obstruction = new Rect(fullObstruction);

					if (obstruction.intersect(testRect))
					{
						// 残りのad部位の配列からadrectを除外。
						remainingRects.remove(testRects.get(i));

						// The pieces run clockwise: top-left corner, top, top-right, right,
						// bottom-right, bottom, bottom-left, left. For a 100×100 ad with a centred
						// overlap from 40 to 60, the corners give 4×1600 and the edges 4×800, for
						// 9600 in total.
						for (int out = 1; out < 9; out++)
						{
							Rect newRect = new Rect();

							// 新しいRectの場合幅と高さが0になることもあるので、無視が必要。
							switch (out)
							{
							case 1:
								newRect.set(testRect.left, testRect.top, obstruction.left, obstruction.top);
								break;
							case 2:
								newRect.set(obstruction.left, testRect.top, obstruction.right, obstruction.top);
								break;
							case 3:
								newRect.set(obstruction.right, testRect.top, testRect.right, obstruction.top);
								break;
							case 4:
								newRect.set(obstruction.right, obstruction.top, testRect.right, obstruction.bottom);
								break;
							case 5:
								newRect.set(obstruction.right, obstruction.bottom, testRect.right, testRect.bottom);
								break;
							case 6:
								newRect.set(obstruction.left, obstruction.bottom, obstruction.right, testRect.bottom);
								break;
							case 7:
								newRect.set(testRect.left, obstruction.bottom, obstruction.left, testRect.bottom);
								break;
							case 8:
								newRect.set(testRect.left, obstruction.top, obstruction.left, obstruction.bottom);
								break;
							}

							// For example, an overlap flush with the piece's left edge makes
							// pieces 1, 7 and 8 zero-wide.
							if (newRect.height() > 0 && newRect.width() > 0)
							{
								remainingRects.add(newRect);
							}
						}
					}
				}
			}

			// 残り部位の面積を算出
			if (!remainingRects.isEmpty())
			{
				// The covered area is the threshold minus the uncovered area: threshold 10000 with
				// 9600 left gives 400. If the uncovered area is at least the threshold, result
				// keeps the last obstruction's area.
				float remaining = 0f;

				for (Rect remainingRect : remainingRects)
				{
					remaining += remainingRect.width() * remainingRect.height();
				}

				if (remaining < adVisibleAreaThreshold)
				{
					result = adVisibleAreaThreshold - remaining;
				}
			}
			else
			{
				// No piece left means the ad is fully covered.
				result = adVisibleAreaThreshold;
			}
		}
		return result;
	}

	/**
	 * A view counts as transparent if it has no background, or from API 19 on if its background
	 * alpha is 0. A null view is never transparent.
	 */
	public static boolean isBackgroundTransparent(View view)
	{
		if (view == null)
			return false;

		return ((view.getBackground() == null)
				|| (Build.VERSION.SDK_INT > 18 && view.getBackground().getAlpha() == 0) ? true : false);

	}

	/**
	 * Returns the cached width for the current orientation if one is set; otherwise it measures
	 * the default display and caches the result. With a null context the orientation is −1, the
	 * cache is skipped, and the call on the context throws inside the try, so 0 is returned. Any
	 * failure returns 0 without caching.
	 */
	public static int getScreenWidth(Context context)
	{

		int width = 0;

		int currentOrientation;
		WindowManager wManager;
		Display display;
		Point size;

		currentOrientation = context != null ? context.getResources().getConfiguration().orientation : -1;

		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && cachedWidthLandscape > 0)
		{
			return cachedWidthLandscape;
		}
		else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && cachedWidthPortrait > 0)
		{
			return cachedWidthPortrait;
		}

		try
		{

			wManager = (WindowManager) (context.getApplicationContext()).getSystemService(Context.WINDOW_SERVICE);
			// Display.getSize is available from API 13; older versions fall back to getWidth.
			if (Build.VERSION.SDK_INT >= 13)
			{
				display = wManager.getDefaultDisplay();
				size = new Point();
				display.getSize(size);
				width = size.x;
			}
			else
			{
				width = wManager.getDefaultDisplay().getWidth();
			}

			// Orientations other than landscape or portrait are measured on every call and never
			// cached.
			if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				cachedWidthLandscape = width;
			}
			else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
			{
				cachedWidthPortrait = width;
			}

		}
		catch (Exception e)
		{
		}

		return width;

	}

	/**
	 * Follows the same cache-then-measure steps and failure handling as getScreenWidth, using the
	 * display's height.
	 */
	public static int getScreenHeight(Context context)
	{

		int height = 0;

		int currentOrientation;
		WindowManager wManager;
		Display display;
		Point size;

		currentOrientation = context != null ? context.getResources().getConfiguration().orientation : -1;

		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && cachedHeightLandscape > 0)
		{
			return cachedHeightLandscape;
		}
		else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && cachedHeightPortrait > 0)
		{
			return cachedHeightPortrait;
		}

		try
		{

			wManager = (WindowManager) (context.getApplicationContext()).getSystemService(Context.WINDOW_SERVICE);
			if (Build.VERSION.SDK_INT >= 13)
			{
				display = wManager.getDefaultDisplay();
				size = new Point();
				display.getSize(size);
				height = size.y;
			}
			else
			{
				height = wManager.getDefaultDisplay().getHeight();
			}

			if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				cachedHeightLandscape = height;
			}
			else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
			{
				cachedHeightPortrait = height;
			}

		}
		catch (Exception e)
		{
		}

		return height;

	}

	/**
	 * A null view counts as fully transparent (0). Before API 11 views have no alpha property, so
	 * 1 is assumed.
	 */
	public static float getViewAlpha(View view)
	{
		if (view == null)
			return 0;

		if (Build.VERSION.SDK_INT < 11)
			return 1;

		return view.getAlpha();
	}

}
