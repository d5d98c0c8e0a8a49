// Stand-in for org.ksoap2.SoapFault (kSOAP2 is not served here): a SOAP fault received as bodyIn.
package org.ksoap2;

import java.io.IOException;

/**
 * No faultstring field here, unlike kSOAP2; the text is only the message.
 */
public class SoapFault extends IOException {

    public SoapFault(String message) {
        super(message);
    }
}
