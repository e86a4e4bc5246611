package com.melvarel.zycp.fragment.forum.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.melvarel.zycp.app.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forum text with faces: a face is the asset face/default/NAME.png and stands in text as the token
 * "[NAME]"; formatContent draws each known token as its picture.
 */
public class ForumTextUtils {
    private static final String FACE_DIR = "face/default";
    private static final Pattern FACE_TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static Map<String, String> tokensByFile;
    private static Map<String, String> filesByToken;

    /**
     * Type 0 maps each face file name to its token, as the face panel inserts it; any other type
     * maps each token back to its file name.
     */
    public static synchronized Map<String, String> getFaceMap(int type) {
        if (tokensByFile == null) {
            tokensByFile = new HashMap<String, String>();
            filesByToken = new HashMap<String, String>();
            try {
                String[] files = App.getInstance().getAssets().list(FACE_DIR);
                for (String file : files) {
                    int dot = file.lastIndexOf('.');
                    String token = "[" + (dot > 0 ? file.substring(0, dot) : file) + "]";
                    tokensByFile.put(file, token);
                    filesByToken.put(token, file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return type == 0 ? tokensByFile : filesByToken;
    }

    /**
     * Copies the content, spans included, and shows every face token in it as its picture drawn at
     * scale times the picture's size. Unknown tokens stay text.
     */
    public static SpannableStringBuilder formatContent(CharSequence content, int scale) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        Map<String, String> faces = getFaceMap(1);
        if (faces.isEmpty()) {
            return text;
        }
        Context context = App.getInstance();
        Matcher matcher = FACE_TOKEN.matcher(text);
        while (matcher.find()) {
            String file = faces.get(matcher.group());
            if (file == null) {
                continue;
            }
            try {
                InputStream in = context.getAssets().open(FACE_DIR + "/" + file);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    Drawable face = new BitmapDrawable(context.getResources(), bitmap);
                    face.setBounds(0, 0, bitmap.getWidth() * scale, bitmap.getHeight() * scale);
                    text.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static SpannableStringBuilder format(CharSequence content, int scale) {
        return formatContent(content, scale);
    }

    public static SpannableStringBuilder toSpannable(CharSequence content, int scale) {
        return formatContent(content, scale);
    }

    public static SpannableStringBuilder buildContentSpan(CharSequence content, int scale) {
        return formatContent(content, scale);
    }

    public static SpannableStringBuilder buildText(CharSequence content, int scale) {
        return formatContent(content, scale);
    }

    public static SpannableStringBuilder toDisplayText(CharSequence content, int scale) {
        return formatContent(content, scale);
    }
}
