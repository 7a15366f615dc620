/*
 * Describes files whose names end in .mgj or .mgf as figure files; other files get no description.
 */
package app.dialogs;

import java.io.File;

import javax.swing.filechooser.FileView;

import taldalix.MainFrame;

/**
 * Names the figure files in the file dialogs.
 */
public class FileChooserView extends FileView {

    @Override
    public String getTypeDescription(File f) {
        // Lower-casing makes ".MGF" match too. Returning null leaves the default description.
        String name = f.getName().toLowerCase();
        if (name.endsWith(".mgj") || name.endsWith(".mgf"))
            return MainFrame.translate("fichierFigure");
        return null;
    }
}
