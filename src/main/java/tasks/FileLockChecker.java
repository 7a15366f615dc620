package tasks;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import taldalix.MainFrame;

public class FileLockChecker {
    /**
     * Renvoie <code>true</code> si le fichier ne peut être ouvert en lecture ;
     * s'il est lisible, renvoie la réponse de l'utilisateur à la demande de confirmation.
     */
	static public boolean isFileLocked(MainFrame frame, String path) {
		// A path that cannot be opened, or a read error, counts as locked without asking the user.
		try {
			FileReader r=new FileReader(path);
			// ready() is false for an empty file, so an empty readable file returns false with no
			// confirmation.
			if (r.ready()) {
				r.close();
				return frame.confirm(MainFrame.translate("ch46"));
			}
			r.close();
			return false;
		}
		catch (FileNotFoundException e) {
			return true;
		}
		catch (IOException e) {
			return true;
		}
    }
}
