package app.tool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.dialogs.PrototypeChooserDialog;
import taldalix.MainFrame;

/**
 * Implements one of the constructions shipped with the program, which the file dialog offers
 * from a folder they are copied to.
 */
public class PredefinedPrototypeTool extends PrototypeTool {

    /** The constructions shipped in the resources (taldalix/constructions). */
    static final String[] NAMES = {"CercleDeDiametre.mgc", "SegmentEtMilieu.mgc", "TriangleEquilateral.mgc",
            "GraduationAxesRepereAvecPas.mgc", "GraduationReperePourTrigoAvecPas.mgc"};

    public PredefinedPrototypeTool(MainFrame frame) {
        super(frame);
    }

    /**
     * The folder that holds a copy of the shipped constructions.
     */
    static String directory() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "constructions");
        dir.mkdirs();
        for (String name : NAMES)
            try (InputStream in = MainFrame.class.getResourceAsStream("constructions/" + name)) {
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // the dialog shows what could be copied
            }
        return dir.getPath();
    }

    /** The file dialog, in the folder of the shipped constructions. */
    static class PredefinedChooserDialog extends PrototypeChooserDialog {
        PredefinedChooserDialog(MainFrame frame) {
            super(frame);
        }

        @Override
        protected String getDefaultDirectory() {
            return directory();
        }
    }

    @Override
    protected PrototypeChooserDialog createFileDialog() {
        return new PredefinedChooserDialog(frame);
    }
}
