/*
 * Reports a tap on a comment item, with its view and list position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface CommentClickListener {
    void onCommentClickListener(View view, int position);
}
