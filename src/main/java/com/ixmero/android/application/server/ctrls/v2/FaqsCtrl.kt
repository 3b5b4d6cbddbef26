/*
 * Holds FaqJson entries from the JSON key faqs, and stays empty when that key is absent.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.ixmero.android.application.server.json.consulting.FaqJson

class FaqsCtrl {
    class Get {
        var faqs: Array<FaqJson> = emptyArray()
    }
}
