/*
 * Holds a process-wide, in-memory list of KingTixianCardBean cards keyed by their jump string,
 * through one eagerly created instance. addCard keeps one card per jump by overwriting in place,
 * and lookups scan the whole list comparing jump. clearCache empties the list at once and deletes
 * the zycp/Post/Images folder on external storage from a background thread.
 */
package com.melvarel.zycp.util;

import android.os.Environment;

import com.melvarel.zycp.bean.KingTixianCardBean;

import java.io.File;
import java.util.ArrayList;

/**
 * 提现卡片缓存
 */
public class TixianCardCache {
    private ArrayList<KingTixianCardBean> cards;
    private static TixianCardCache instance = new TixianCardCache();

    private TixianCardCache() {
        cards = new ArrayList<KingTixianCardBean>();
    }

    public static TixianCardCache getInstance() {
        return instance;
    }

    /**
     * Replaces the first card with an equal jump at its index, otherwise appends; card and
     * card.jump must be non-null since jump.equals is called on it.
     */
    public void addCard(KingTixianCardBean card) {
        if (cards != null) {
            if (cards.size() > 0) {
                KingTixianCardBean ldCard;
                for (int i = 0; i < cards.size(); i++) {
                    ldCard = cards.get(i);
                    if (card.jump.equals(ldCard.jump)) {
                        //有之前的
                        cards.set(i, card);
                        return;
                    }
                }
                //没有之前的
                cards.add(card);
            } else {
                cards.add(card);
            }
        }
    }

    public void removeCard(String jump) {
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                KingTixianCardBean tixianCard = cards.get(i);
                if (jump.equals(tixianCard.jump)) {
                    cards.remove(i);
                }

            }
        }
    }

    /**
     * The scan keeps going after a hit; a null jump throws once the list is non-empty.
     */
    public boolean hasCard(String jump) {
        boolean has = false;
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                KingTixianCardBean ldCard = cards.get(i);
                if (jump.equals(ldCard.jump)) {
                    has = true;
                }

            }
        }
        return has;
    }

    public String getImagePath(String jump) {
        String imgPath = "";
        KingTixianCardBean ldCard;
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                ldCard = cards.get(i);
                imgPath = (jump.equals(ldCard.jump)) ? ("file://" + ldCard.imgPath) : imgPath;
            }
        }
        return imgPath;
    }

    /**
     * Same scan as getImagePath, returning requestPath without a prefix.
     */
    public String getRequestPath(String jump) {
        String imgPath = "";
        KingTixianCardBean ldCard;
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                ldCard = cards.get(i);
                imgPath = (jump.equals(ldCard.jump)) ? ldCard.requestPath : imgPath;
            }
        }
        return imgPath;
    }

    public int getCount() {
        return cards.size();
    }

    public void clearCache() {
        // Cleared before the thread starts, so lookups return empty at once while files may still
        // be deleting.
        cards.clear();
        new Thread() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStorageDirectory(), "zycp/Post/Images");
                if (dir.exists()) {
                    FileUtil.deleteRecursively(dir);
                }
            }
        }.start();
    }
}
