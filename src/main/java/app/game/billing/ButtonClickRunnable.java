/*
 * Each run replaces any earlier click handler on buyInapp, because setOnClickListener keeps only
 * one listener; owner and listener pass unchanged into the new BuyClickListener.
 */
package app.game.billing;

// Gắn BuyClickListener lên nút buyInapp của activity.
public final class ButtonClickRunnable implements Runnable {
    public final ProductDetailsListener owner;
    public final d.b.a.a.j listener;

    public ButtonClickRunnable(ProductDetailsListener owner, d.b.a.a.j listener) {
        this.owner    = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.activity.buyInapp.setOnClickListener(new BuyClickListener(owner, listener));
    }
}
