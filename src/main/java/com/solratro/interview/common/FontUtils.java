/*
 * Loads the two app fonts from assets on first request and caches them in static fields, so later
 * calls for the same FontType reuse one Typeface. The public overload passes the enum's file name
 * to the private loader, which reads "fonts/" plus that name; the title font is also made bold.
 */
package com.solratro.interview.common;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    private static Typeface mTitleFont;
    private static Typeface mContentFont;

    private static Typeface getTypeface(Context context, String fontType) {

        Typeface typeface = null;

        try {

            // A name matching neither enum string leaves typeface null, and null is returned.
            if (fontType.equals(FontType.TITLE_FONT.toString())) {

                if (mTitleFont == null) {

                    mTitleFont = Typeface.createFromAsset(
                            context.getAssets(), "fonts/" + fontType);
                    // The cached asset font is replaced by its bold variant, so the plain version
                    // is not kept.
                    mTitleFont = Typeface.create(mTitleFont, Typeface.BOLD);

                }

                typeface = mTitleFont;

            } else if (fontType.equals(FontType.CONTENT_FONT.toString())) {

                if (mContentFont == null) {

                    mContentFont = Typeface.createFromAsset(
                            context.getAssets(), "fonts/" + fontType);

                }

                typeface = mContentFont;

            }

        } catch (Exception e) {

            e.printStackTrace();

            // On a load failure this call gets the system default, but the cache stays null, so
            // the next call tries the asset again.
            typeface = Typeface.DEFAULT;

        }

        return typeface;
    }
    public static Typeface getTypeface(Context context, FontType fontType) {

        return getTypeface(context, fontType.toString());

    }

    public enum FontType {

        /**
         * Each constant's toString is the asset file name, which the loader both compares and
         * appends to "fonts/".
         */
        TITLE_FONT {

            @Override
            public String toString() {

                return "lightfont.otf";
            }

        },


        CONTENT_FONT {

            @Override
            public String toString() {

                return "mediumfont.otf";
            }

        }

    }

}
