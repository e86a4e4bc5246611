package cn.bramelio.easypay.plugin.view.layout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the footer opens the dialer with the support hotline it shows.
 */
final class FooterClickListener implements View.OnClickListener {
    final BaseRelativePage page;

    FooterClickListener(BaseRelativePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        page.context.startActivity(intent);
    }
}
