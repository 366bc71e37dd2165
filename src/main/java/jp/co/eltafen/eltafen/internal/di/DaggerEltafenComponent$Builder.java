package jp.co.eltafen.eltafen.internal.di;

public final class DaggerEltafenComponent$Builder {
    AndroidModule androidModule;
    EltafenModule eltafenModule;

    DaggerEltafenComponent$Builder() {
    }

    /**
     * Fails without androidModule. A missing eltafenModule is replaced by a new EltafenModule kept on
     * this builder, so later builds reuse it.
     */
    public EltafenComponent build() {
        if (this.androidModule == null) {
            throw new IllegalStateException("androidModule must be set");
        } else {
            if (this.eltafenModule == null) {
                this.eltafenModule = new EltafenModule();
            }

            return new DaggerEltafenComponent(this);
        }
    }

    public DaggerEltafenComponent$Builder androidModule(AndroidModule androidModule) {
        if (androidModule == null) {
            throw new NullPointerException("androidModule");
        } else {
            this.androidModule = androidModule;
            return this;
        }
    }
}
