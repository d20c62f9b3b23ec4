// Stand-in for Synaxis' UI behaviour hook: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

import com.verr1.synaxis.foundation.ui.ldlib.LdLibUiContext;

/** Extra wiring attached once a UI is built and every element is registered by id. */
@FunctionalInterface
public interface UiBehavior {
    void attach(LdLibUiContext context);
}
