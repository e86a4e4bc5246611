package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.Random;
import java.util.Vector;

/**
 * 数字彩的一个选号区：标题、说明、可选的机选按钮和一组号码球（球下方显示遗漏或奖金）。
 * 用户点球后切换选中、回调 BallClickListener，再发出事件20刷新注数；代码里的选球方法不回调。
 */
public class BetAreaView {

    public interface BallClickListener {
        void onBallClick(int position, NumBetBallInfo ball);
    }

    private final Context context;
    private final NumLotBetAreaInfo areaInfo;
    private final Vector<NumBetBallInfo> balls;
    /** 已选的球，按选中的先后排列 */
    private final Vector<NumBetBallInfo> selectedBalls = new Vector<NumBetBallInfo>();

    private final LinearLayout root;
    private final TextView randomIcon;
    private final TextView randomBet;
    private final TextView[] ballViews;
    private final TextView[] bottomViews;
    private final ImageView[] bottomImages;
    private BallClickListener ballClickListener;

    public BetAreaView(Context context, String lotteryType, String playType, NumLotBetAreaInfo areaInfo, int areaIndex) {
        this.context = context;
        this.areaInfo = areaInfo;
        this.balls = areaInfo.getBetBallInfoList();
        for (NumBetBallInfo ball : balls) {
            if (ball.isSelected) {
                selectedBalls.add(ball);
            }
        }

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtil.dpToPx(context, 8);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(areaInfo.getTilte() == null ? null : Html.fromHtml(areaInfo.getTilte()));
        title.setTextColor(Color.parseColor("#333333"));
        header.addView(title);
        TextView des = new TextView(context);
        des.setText(areaInfo.getDes() == null ? null : Html.fromHtml(areaInfo.getDes()));
        des.setTextColor(Color.parseColor("#999999"));
        des.setPadding(padding, 0, 0, 0);
        header.addView(des, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        randomIcon = headerButton("机选");
        header.addView(randomIcon);
        randomBet = headerButton("机选多注");
        header.addView(randomBet);
        root.addView(header);

        int count = balls.size();
        int columns = Math.max(1, Math.min(count, count == 10 ? 5 : 7));
        ballViews = new TextView[count];
        bottomViews = new TextView[count];
        bottomImages = new ImageView[count];
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setPadding(0, padding / 2, 0, padding / 2);
                root.addView(row);
            }
            row.addView(createBallCell(i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // keep the last row's cells the same width as the full rows
        for (int i = count % columns; i > 0 && i < columns; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
        refresh();
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#bc2238"));
        int padding = ScreenUtil.dpToPx(context, 6);
        button.setPadding(padding, padding, padding, padding);
        button.setVisibility(View.GONE);
        return button;
    }

    private View createBallCell(final int position) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView ball = new TextView(context);
        ball.setGravity(Gravity.CENTER);
        ball.setMinWidth(ScreenUtil.dpToPx(context, 36));
        ball.setMinHeight(ScreenUtil.dpToPx(context, 36));
        ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBallClicked(position);
            }
        });
        cell.addView(ball);
        TextView bottom = new TextView(context);
        bottom.setGravity(Gravity.CENTER);
        bottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        cell.addView(bottom);
        ImageView image = new ImageView(context);
        cell.addView(image);
        ballViews[position] = ball;
        bottomViews[position] = bottom;
        bottomImages[position] = image;
        return cell;
    }

    private void onBallClicked(int position) {
        setBallSelected(position, !balls.get(position).isSelected);
        if (ballClickListener != null) {
            ballClickListener.onBallClick(position, balls.get(position));
        }
        refresh();
        EventPoster.postEvent(20, "dont_need_notify");
    }

    private void setBallSelected(int position, boolean selected) {
        NumBetBallInfo ball = balls.get(position);
        ball.isSelected = selected;
        selectedBalls.remove(ball);
        if (selected) {
            selectedBalls.add(ball);
        }
    }

    /**
     * 按球的数据重画：选中状态、遗漏或奖金、底部说明
     */
    public void refresh() {
        for (int i = 0; i < balls.size(); i++) {
            NumBetBallInfo ball = balls.get(i);
            TextView view = ballViews[i];
            view.setText(ball.showValue);
            int bg = ball.isSelected ? ball.selectedBgRes : ball.normalBgRes;
            if (bg != 0) {
                view.setBackgroundResource(bg);
            }
            int color = ball.isSelected ? ball.selectedTextColor : ball.normalTextColor;
            if (color != 0) {
                view.setTextColor(context.getResources().getColor(color));
            }
            String bottom = ball.botomshowValue;
            if (ball.bonus != null) {
                bottom = ball.bonus;
            } else if (ball.leak != null) {
                bottom = ball.leak;
            }
            bottomViews[i].setText(bottom);
            bottomViews[i].setTextColor(ball.isMaxLeak ? Color.parseColor("#bc2238") : Color.parseColor("#999999"));
            bottomViews[i].setVisibility(TextUtils.isEmpty(bottom) ? View.GONE : View.VISIBLE);
            if (ball.botomshowImg != 0) {
                bottomImages[i].setImageResource(ball.botomshowImg);
                bottomImages[i].setVisibility(View.VISIBLE);
            } else {
                bottomImages[i].setVisibility(View.GONE);
            }
        }
    }

    public void reset() {
        refresh();
    }

    public View getView() {
        return root;
    }

    public View getLayout() {
        return root;
    }

    public void setOnBallClickListener(BallClickListener listener) {
        this.ballClickListener = listener;
    }

    public void setBallClickListener(BallClickListener listener) {
        setOnBallClickListener(listener);
    }

    public Vector<NumBetBallInfo> getSelectedBalls() {
        return new Vector<NumBetBallInfo>(selectedBalls);
    }

    public void clearSelection() {
        unselectAll();
        refresh();
        EventPoster.postEvent(20, "dont_need_notify");
    }

    private void unselectAll() {
        for (int i = 0; i < balls.size(); i++) {
            setBallSelected(i, false);
        }
    }

    /**
     * 清空后随机选 count 个球
     */
    public void selectRandom(int count) {
        unselectAll();
        Vector<Integer> pool = new Vector<Integer>();
        for (int i = 0; i < balls.size(); i++) {
            pool.add(i);
        }
        Random random = new Random();
        for (int i = 0; i < count && !pool.isEmpty(); i++) {
            setBallSelected(pool.remove(random.nextInt(pool.size())), true);
        }
        refresh();
        EventPoster.postEvent(20, "dont_need_notify");
    }

    /**
     * 只选中给定位置的球
     */
    public void setSelected(int[] positions) {
        unselectAll();
        selectBalls(positions);
    }

    /**
     * 在已选之外再选中给定位置的球
     */
    public void selectBalls(int[] positions) {
        for (int position : positions) {
            if (position >= 0 && position < balls.size()) {
                setBallSelected(position, true);
            }
        }
        refresh();
        EventPoster.postEvent(20, "dont_need_notify");
    }

    /**
     * 按投注值恢复已选号码
     */
    public void setSelectedBalls(Vector<String> postValues) {
        if (postValues == null) {
            return;
        }
        for (int i = 0; i < balls.size(); i++) {
            if (postValues.contains(balls.get(i).postValue)) {
                setBallSelected(i, true);
            }
        }
        refresh();
    }

    /**
     * 选中显示为 showValue 的球
     */
    public void selectLabel(String showValue) {
        for (int i = 0; i < balls.size(); i++) {
            if (balls.get(i).showValue.equals(showValue)) {
                setBallSelected(i, true);
            }
        }
        refresh();
    }

    public void toggleBall(int position) {
        setBallSelected(position, !balls.get(position).isSelected);
        refresh();
    }

    public void removeBall(int position) {
        setBallSelected(position, false);
        refresh();
    }

    public void removeBallAt(int position) {
        removeBall(position);
    }

    public boolean containsValue(String postValue) {
        for (NumBetBallInfo ball : balls) {
            if (ball.postValue.equals(postValue)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected(String postValue) {
        for (NumBetBallInfo ball : selectedBalls) {
            if (ball.postValue.equals(postValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 各球的遗漏值；null 时显示 "--"
     */
    public void showLeakValues(String[] leaks) {
        areaInfo.setLeakArr(leaks);
        refresh();
    }

    public void setAwardValues(String[] leaks) {
        showLeakValues(leaks);
    }

    public void setRowValues(String[] leaks) {
        showLeakValues(leaks);
    }

    /**
     * 各球的奖金；null 时显示 "--"
     */
    public void setBonus(String[] bonuses) {
        areaInfo.setBonusArr(bonuses);
        refresh();
    }

    public void setBonusValues(String[] bonuses) {
        setBonus(bonuses);
    }

    public void showRandomIcon() {
        randomIcon.setVisibility(View.VISIBLE);
    }

    public void setRandomIconListener(View.OnClickListener listener) {
        randomIcon.setOnClickListener(listener);
    }

    public void showRandomBet() {
        randomBet.setVisibility(View.VISIBLE);
    }

    public void setRandomBetListener(View.OnClickListener listener) {
        randomBet.setOnClickListener(listener);
    }
}
