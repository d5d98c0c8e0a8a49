/*
 * Tests the invoice-request flow. From the subscriptions window the price list opens, and
 * selecting a product opens the billing form for it. Leaving the CIF field fills the company data
 * from a lookup by that CIF, and sending posts the form and closes it. The second test builds the
 * billing form directly through InvoiceRequestPresenter. It checks the form's messages for a wrong
 * CIF and incomplete fields, and that switching the person kind clears the form. It also checks
 * that no dateFactura request is posted.
 */
package com.norbetro.dosarejuridice.controllers;

import static com.norbetro.dosarejuridice.ServerTestSupport.*;
import static org.junit.Assert.*;

import com.norbetro.dosarejuridice.business.AppContext;
import com.norbetro.dosarejuridice.domain.Subscription;
import com.norbetro.dosarejuridice.gui.BillingDataDialog;
import com.norbetro.dosarejuridice.gui.PricesDialog;
import com.norbetro.dosarejuridice.gui.SubscriptionsDialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Price list → invoice request, as the expired window opens it. */
public class ServerBillingTest {

    @Before
    public void setUp() throws Exception {
        mark();
    }

    @After
    public void tearDown() throws Exception {
        disposeAll();
    }

    /** The CIF field's own focus-lost handler, as when the user moves on. */
    private static void leave(JTextField field) {
        // Only listeners whose class simple name is FocusLostHandler are called, so other focus
        // listeners on the field are not triggered. A FOCUS_LOST event is built and passed
        // directly instead of moving real focus.
        for (FocusListener l : field.getFocusListeners()) {
            if (l.getClass().getSimpleName().equals("FocusLostHandler")) {
                l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
        }
    }

    @Test
    public void chosenSubscriptionIsRequestedWithTheCompanyFoundByCif() throws Exception {
        SwingUtilities.invokeLater(new BaseViewController(new SubscriptionsDialog(), AppContext.getInstance())::show);
        // find searches the subscriptions dialog itself here, not its content pane.
        SwingUtilities.invokeLater(find(window(SubscriptionsDialog.class), JButton.class, b -> b.getText().equals("List\u0103 Abonamente"))::doClick);
        JList products = window(PricesDialog.class).getProductList();
        // Four products are expected. Index 3 is the last one, which the header below shows as the
        // one-year subscription and which is posted as tip_abonament=4.
        assertEquals(4, products.getModel().getSize());
        // Selecting the item alone is expected to open the billing dialog; no button is pressed.
        SwingUtilities.invokeLater(() -> products.setSelectedIndex(3));

        BillingDataDialog billing = window(BillingDataDialog.class);
        assertEquals("Dosare Juridice Abonament 1 an - 40 EUR", billing.getHeaderLabel().getText());
        // setText and the focus-lost handler run together on the event thread. The checks below
        // rely on the name and county already being filled when invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> {
            billing.getCifField().setText("RO12345674");
            leave(billing.getCifField());
        });
        assertEquals("ALFA CONSTRUCT SRL", billing.getClientNameArea().getText());
        assertEquals("Bucure\u015fti", billing.getCountyField().getText());
        billing.getEmailField().setText("contabil@alfa.ro");
        // A successful send shows a message starting with this text and disposes the dialog, which
        // the next line checks.
        assertTrue(message(billing.getSendButton()::doClick).startsWith("Datele au fost transmise cu succes."));
        assertFalse(billing.isDisplayable());

        // The (?s) flag lets .* cross line breaks in the recorded traffic. The company lookup by
        // CIF must come before the dateFactura request. Spaces in the client name go out as +,
        // telefon is sent empty and a company gives tip_persoana=1.
        assertTrue(received(), received().matches("(?s).*GET www.openapi.ro /api/companies/RO12345674.json.*r=dateFactura/Create \\S*"
                + "DateFactura%5Btip_abonament%5D=4&DateFactura%5Bnume_client%5D=ALFA\\+CONSTRUCT\\+SRL&DateFactura%5Btelefon%5D"
                + "&DateFactura%5Btip_persoana%5D=1&DateFactura%5Bcod_unic%5D=RO12345674.*contabil%40alfa\\.ro.*"));
    }

    @Test
    public void wrongCifAndIncompleteFormsGetTheFormsMessages() throws Exception {
        BillingDataDialog billing = new BillingDataDialog();
        InvoiceRequestPresenter presenter = new InvoiceRequestPresenter(billing, AppContext.getInstance());
        // Without the price list, setData supplies the subscription the form is for.
        presenter.setData(new Subscription(1, "DJ1LUN", "Abonament 1 luna - ", 5));
        SwingUtilities.invokeLater(presenter::show);
        window(BillingDataDialog.class);
        billing.getCifField().setText("12345675");
        // The wrong CIF is reported as soon as the field is left, before any send.
        assertEquals("Cod unic de identificare invalid!", message(() -> leave(billing.getCifField())));

        // a person: no CIF row, the form emptied
        SwingUtilities.invokeAndWait(find(billing.getContentPane(), JRadioButton.class, r -> r.getText().equals("Persoana Fizica"))::doClick);
        // Choosing the person kind hides the CIF field and empties it.
        assertFalse(billing.getCifField().isVisible());
        assertEquals("", billing.getCifField().getText());
        // With the name empty, the 5-character name rule is the one reported.
        assertEquals("Numele trebuie sa aib\u0103 minim 5 caractere", message(billing.getSendButton()::doClick));
        billing.getClientNameArea().setText("Popescu Ion");
        billing.getStreetField().setText("Str. Lunga 1");
        billing.getCountyField().setText("Cluj");
        billing.getCityField().setText("Dej");
        billing.getEmailField().setText("popescu@");
        // "popescu@" has nothing after the @, so with the other fields filled only the email rule
        // fails.
        assertEquals("Pentru a v\u0103 putea trimite factura avem nevoie de un email valid", message(billing.getSendButton()::doClick));

        SwingUtilities.invokeAndWait(find(billing.getContentPane(), JRadioButton.class, r -> r.getText().equals("Persoana Juridica"))::doClick);
        // Switching back to company shows the CIF field again and clears the name typed for the
        // person.
        assertTrue(billing.getCifField().isVisible());
        assertEquals("", billing.getClientNameArea().getText());
        // Neither the wrong CIF nor the refused sends posted a dateFactura request.
        assertFalse(received(), received().contains("dateFactura"));
    }
}
