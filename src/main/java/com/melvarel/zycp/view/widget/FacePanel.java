/*
 * Builds a paged face picker inside a given parent view. Face file names are read from the assets
 * and split into pages of 23 faces plus a delete key, one GridView per ViewPager page, with a row
 * of dots marking the current page. A tapped face becomes a SpannableStringBuilder whose key text
 * is covered by an ImageSpan of the bitmap, and that builder is handed to the listener; the delete
 * key calls the listener's delete hook instead. insertFace and deleteFace are helpers the host can
 * use to apply those events to an EditText.
 */
package com.melvarel.zycp.view.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.FaceAdapter;
import com.melvarel.zycp.adapter.ViewListPagerAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FacePanel {

	/**
	 * Callbacks for the host: onFaceInserted receives a span ready to insert, and onDeleteClicked
	 * fires from the delete key on any page.
	 */
	public interface FaceSelectionListener {
	    public void onFaceInserted(SpannableStringBuilder faceSpan);
	    public void onDeleteClicked();
    }

	/**
	 * Set from the application object rather than from parentView, so inflation and asset reads
	 * use the application context.
	 */
	private Context context;
	
	private FaceSelectionListener listener;

	/**
	 * 表情ViewPager
	 */
	private ViewPager facePager;

	/**
	 * 每页显示的表情view
	 */
	private List<View> pageViews = new ArrayList<View>();

	/**
	 * 底部小圆点视图容器
	 */
	private LinearLayout dotsContainer;

	/**
	 * 列数
	 */
	private int columnCount = 6;

	/**
	 * 行数
	 */
	private int rowCount = 4;

	/**
	 * 表情文件名列表
	 */
	private ArrayList<String> faceNames;
	
	/**
	 * Must already contain face_viewpager and face_dots_container, which initViews looks up.
	 */
	ViewGroup parentView;


	/**
	 * Keeps the dots in step with the pager; only page selection matters, so the scroll callbacks
	 * stay empty.
	 */
	class FacePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int page) {
			// 更新底部小圆点
			for (int i = 0; i < dotsContainer.getChildCount(); i++) {
				dotsContainer.getChildAt(i).setSelected(false);
			}
			// buildPages adds exactly one dot per page in order, so the page index is also the
			// dot's child index.
			dotsContainer.getChildAt(page).setSelected(true);
		}
	}

	/**
	 * The order matters: initViews finds the pager and the dot container, loadFaceNames fills
	 * faceNames, and buildPages needs both.
	 */
	public FacePanel(ViewGroup parentView, FaceSelectionListener listener) {
		this.parentView = parentView;
		this.context = App.getInstance();
		this.listener = listener;
		initViews();
		loadFaceNames();
		buildPages();
	}
	
	private void initViews() {
		facePager = (ViewPager) parentView.findViewById(R.id.face_viewpager);
		facePager.setOnPageChangeListener(new FacePageChangeListener());
		dotsContainer = (LinearLayout) parentView.findViewById(R.id.face_dots_container);
	}
	
	/**
	 * If listing the assets throws, the exception is only printed and faceNames keeps whatever was
	 * added before the failure.
	 */
	private void loadFaceNames() {
        try {
          faceNames = new ArrayList<String>();
          String[] names = context.getAssets().list("face/default");
          for (int i = 0; i < names.length; i++) {
            faceNames.add(names[i]);
          }
          // The delete icon is taken out so it is not counted as a face; createPageGrid puts it
          // back as the last cell of every page.
          faceNames.remove("emotion_del_normal.png");
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
	
	/**
	 * Adds one grid and one 16 by 16 pixel dot per page. The first dot is marked selected because
	 * the pager starts on page 0.
	 */
	private void buildPages() {
        for (int i = 0; i < getPageCount(); i++) {
            pageViews.add(createPageGrid(i));
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(16, 16);
            dotsContainer.addView(createDotImage(i), param);
        }
        ViewListPagerAdapter facePagerAdapter = new ViewListPagerAdapter(pageViews);
        facePager.setAdapter(facePagerAdapter);
        dotsContainer.getChildAt(0).setSelected(true);
    }
	
	/**
	 * Ceiling division by the 23 faces a page holds (6 * 4 - 1). For example, 46 faces give 2
	 * pages, 47 give 3, and 0 faces give 0 pages.
	 */
	private int getPageCount() {
        int count = faceNames.size();
        return count % (columnCount * rowCount - 1) == 0 ?  count / (columnCount * rowCount - 1) : count / (columnCount * rowCount - 1) + 1;
    }

	/**
     * 插入面板表情
     * 
     * @param csFace
     * @param etInput
     */
	public void insertFace(CharSequence csFace, EditText etInput) {
        // Any selected text is removed first. That replace collapses the selection to the start of
        // the removed range, which is why the end is read again before inserting.
        int start = Selection.getSelectionStart(etInput.getText());
        int end = Selection.getSelectionEnd(etInput.getText());
        if (start != end) {
            etInput.getText().replace(start, end, "");
        }
        end = Selection.getSelectionEnd(etInput.getText());
        etInput.getText().insert(end, csFace);
    }

	/**
     * 删除图标执行事件 注：如果删除的是表情，在删除时实际删除的是图片占位的字符串，所以必需一次性删除掉
     * 
     * @param etInput
     */
    public void deleteFace(EditText etInput) {
        // A face is stored as a key text with an image span over it. With a collapsed cursor, a
        // trailing token shorter than 7 characters is deleted whole; otherwise only one character
        // goes. With a selection, the whole range is removed. Nothing happens on empty text or
        // with the cursor at 0.
        if (etInput.getText().length()!=0) {
            int iCursorEnd = Selection.getSelectionEnd(etInput.getText());
            int iCursorStart = Selection.getSelectionStart(etInput.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {
                    int tokenLength = findFaceTokenLength(iCursorEnd, etInput);
                    if (tokenLength < 7) {
                        etInput.getText().delete(iCursorEnd - tokenLength, iCursorEnd);
                    }
                    else {
                        etInput.getText().delete(iCursorEnd - 1, iCursorEnd);
                    }
                }
                else {
                    etInput.getText().delete(iCursorStart, iCursorEnd);
                }
            }
        }
    }

    /**
     * Looks further only when the character before the cursor is ']'. It then tries the last 3 to
     * 9 characters, shortest first, and returns the length of the first window the compiled
     * pattern matches. It returns 7 when nothing matches or the text runs out.
     */
    private int findFaceTokenLength(int iCursorEnd, EditText etInput) {
        String text = etInput.getText().toString();
        String beforeCursor = text.substring(0, iCursorEnd);
        String tail = beforeCursor.substring(beforeCursor.length() - 1, beforeCursor.length());
        if ("]".equals(tail)) {
            int i;
            for (i = 0; i < 7; ++i) {
                // 光标前的文本不够长时停止向前查找
                if (beforeCursor.length() - 3 - i < 0) {
                    break;
                }
                tail = beforeCursor.substring(beforeCursor.length() - 3 - i, beforeCursor.length());
                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(tail);
                if (matcher.matches()) {
                    return tail.length();
                }
            }
            return 7;
        }
        return 7;
    }
    
    /**
     * Maps the asset file name to its key through the first ForumTextUtils face map, appends the
     * key, and spans the whole key with the decoded bitmap. If any step throws, the builder is
     * returned as far as it got.
     */
    private SpannableStringBuilder buildFaceSpan(String faceUrl) {
        SpannableStringBuilder spb = new SpannableStringBuilder();
        try {
            String key = ForumTextUtils.getFaceMap(0).get(faceUrl);
            spb.append(key);
            spb.setSpan(new ImageSpan(context, BitmapFactory.decodeStream(context.getAssets()
                    .open("face/default/" + faceUrl))), spb.length() - key.length(), spb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spb;
    }
	
	/**
     * 创建表情页面的Grid
     *
     * @param position 页码
     * @return 表情GridView
     */
	private View createPageGrid(int position) {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.face_gridview, null);
        GridView gridView = (GridView) layout.findViewById(R.id.chart_face_gv);

        List<String> pageFaces = new ArrayList<String>();
        // Page n takes faces from n*23 up to (n+1)*23, clipped to the list size. For example, with
        // 30 faces, page 1 gets indices 23 to 29.
        pageFaces.addAll(faceNames.subList(position * (columnCount * rowCount - 1),
                (columnCount * rowCount - 1) * (position + 1) > faceNames.size() ? faceNames.size()
                        : (columnCount * rowCount - 1) * (position + 1)));
        pageFaces.add("emotion_del_normal.png");
        FaceAdapter qqFaceAdapter = new FaceAdapter(pageFaces, context);
        gridView.setAdapter(qqFaceAdapter);
        gridView.setNumColumns(columnCount);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The cell's name is read from the TextView at child index 1 of the item
                    // layout, so this depends on FaceAdapter keeping that layout. The delete key
                    // is recognised by its file name.
                    String key = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
                    if (!key.contains("emotion_del_normal")) {
                        listener.onFaceInserted(buildFaceSpan(key));
                    }
                    else {
                        listener.onDeleteClicked();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        return gridView;
    }

    /** 底部小圆点布局 */
    private ImageView createDotImage(int pageIndex) {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dot_image, null);
        ImageView dotImage = (ImageView) layout.findViewById(R.id.face_dot);
        // Each dot gets its page index as its id, although the selection listener finds dots by
        // child position.
        dotImage.setId(pageIndex);
        return dotImage;
    }

}
