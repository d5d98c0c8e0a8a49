/*
 * List cell renderer that shows each VersionedFile as a panel with its base name in large bold
 * text, its formatted size and timestamp on a second row, and a type icon on the right. The
 * constructor creates the labels and the GroupLayout once and fills them with sample text and an
 * eye icon, which the first render replaces. Each render then only updates the label texts, the
 * icon and the background before returning the same panel, so every row shares one set of
 * components.
 */
package com.norbetro.dosarejuridice.render;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import com.norbetro.dosarejuridice.domain.VersionedFile;
import com.norbetro.dosarejuridice.utils.AppUtils;

public final class DocumentCellRenderer 
	extends JPanel 
	implements ListCellRenderer {

  private final JLabel titleLabel;
  private final JLabel sizeLabel;
  private final JLabel dateLabel;
  private final JLabel iconLabel;
  
  /** Creează o instanţă a clasei <code>DocumentCellRenderer</code>. */
  public DocumentCellRenderer() {
    super();
    titleLabel = new JLabel();
    sizeLabel = new JLabel();
    dateLabel = new JLabel();
    iconLabel = new JLabel();
    
    /* Customize components. */
    this.setBackground(new Color(255, 255, 255));
    // A one-pixel black line along the bottom edge only separates consecutive rows.
    this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
    titleLabel.setFont(new Font("Serif", Font.BOLD, 18));
    titleLabel.setText("Act constitutiv dosar 345/221/2014");
    sizeLabel.setFont(new Font("Serif", Font.BOLD, 12));
    sizeLabel.setText("234 MB");
    dateLabel.setFont(new Font("Serif", Font.BOLD, 12));
    dateLabel.setText("22.01.2014 14:25:10");
    iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
    iconLabel.setIcon(new ImageIcon(
        this.getClass().getResource(
            "/com/norbetro/dosarejuridice/resources/eye_24x24.png")));
    
    /* Set panel layout. */
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally, the title row and the size/date row share a column that stretches to fill the
    // width (the title prefers 302 pixels), while the icon keeps a fixed 35-pixel column at the
    // trailing edge. On the second row the size label sits left, and a flexible gap pushes the
    // date right, leaving 17 pixels before the icon.
    layout.setHorizontalGroup(
        layout.createParallelGroup(Alignment.LEADING)
        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 302,
                        Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(sizeLabel)
                    .addPreferredGap(ComponentPlacement.RELATED,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dateLabel)
                    .addGap(17, 17, 17)))
            .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, 35,
                GroupLayout.PREFERRED_SIZE)
            .addContainerGap()));
    // Vertically, the title sits 9 pixels below the top, above a baseline-aligned size/date row,
    // while the icon stretches over the full height in a parallel group.
    layout.setVerticalGroup(
        layout.createParallelGroup(Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(9,9,9)
            .addComponent(titleLabel)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(sizeLabel)
                .addComponent(dateLabel))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(iconLabel, GroupLayout.DEFAULT_SIZE, 
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
        );

  }

  @Override
  public final Component getListCellRendererComponent(
      JList list, 
      Object value, 
      int index, 
      final boolean isSelected, 
      boolean cellHasFocus) {
    // Every element must be a VersionedFile with a non-null timestamp and extension, since both
    // are dereferenced without checks.
    VersionedFile o = (VersionedFile) value;

    titleLabel.setText(o.getBaseName());
    
    // The timestamp is rebuilt as a java.util.Date from its millisecond value before it is
    // formatted.
    dateLabel.setText(AppUtils.formatDateTime(new Date(o.getTimestamp().getTime())));

    sizeLabel.setText(AppUtils.formatSize(o.getSize()));

    // The spreadsheet icon is the default, so an extension not matched below, such as TXT, also
    // gets it; matching ignores case, so pdf and PDF both pick the PDF icon.
    ImageIcon icon = new ImageIcon(this.getClass().getResource(
        "/com/norbetro/dosarejuridice/resources/xls_32x32.png"));
    if (o.getExtension().equalsIgnoreCase("PDF")) {
      icon = new ImageIcon(this.getClass().getResource(
          "/com/norbetro/dosarejuridice/resources/pdf_32x32.png"));
    } else if (o.getExtension().equalsIgnoreCase("DOC")
        || o.getExtension().equalsIgnoreCase("DOCX")) {
      icon = new ImageIcon(this.getClass().getResource(
          "/com/norbetro/dosarejuridice/resources/doc_32x32.png"));
    } else if (o.getExtension().equalsIgnoreCase("PNG")
        || o.getExtension().equalsIgnoreCase("JPG")
        || o.getExtension().equalsIgnoreCase("JPEG")) {
      icon = new ImageIcon(this.getClass().getResource(
          "/com/norbetro/dosarejuridice/resources/jpeg_32x32.png"));
    } else if (o.getExtension().equalsIgnoreCase("xls")
        || o.getExtension().equalsIgnoreCase("xlsx")){
      icon = new ImageIcon(this.getClass().getResource(
          "/com/norbetro/dosarejuridice/resources/xls_32x32.png"));
    }
    
    iconLabel.setIcon(icon);
    
    // Only the panel background follows selection: a bright yellow (252, 221, 44) when selected, a
    // paler yellow (252, 234, 131) otherwise.
    if (isSelected) {
      setBackground(new Color(252, 221, 44));
      setForeground(Color.black);
    } else {
      setBackground(new Color(252, 234, 131));
      setForeground(Color.black);
    }

    return this;

  }

}
