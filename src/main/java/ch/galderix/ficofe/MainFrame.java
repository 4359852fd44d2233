package ch.galderix.ficofe;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Main window: choose a TXT file, ZIP file or folder and convert it
 */
public class MainFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	JTextField pathField = new JTextField(40);
	JButton browseButton = new JButton("Browse...");
	JButton convertButton = new JButton("Convert");
	JLabel statusLabel = new JLabel(" ");

	/**
	 * Builds the main window and shows it
	 */
	public void bootstrap() {
		setTitle("ficofe " + Main.version);
		// Closing the window ends the program
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		browseButton.addActionListener(e -> browse());
		convertButton.addActionListener(e -> convert());
		JPanel pathPanel = new JPanel();
		pathPanel.add(pathField);
		pathPanel.add(browseButton);
		pathPanel.add(convertButton);
		add(pathPanel, BorderLayout.CENTER);
		add(statusLabel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Lets the user choose a file or folder and puts its path into the field
	 */
	void browse() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			pathField.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * Converts the file or folder in the field and shows the outcome on the status line
	 */
	void convert() {
		String path = pathField.getText();
		// Nothing chosen
		if (path.isEmpty()) {
			statusLabel.setText("Please choose a file or folder");
			return;
		}
		try {
			new Convert().convert(new File(path));
			statusLabel.setText("Converted: " + path);
		} catch (FileNotFoundException ex) {
			// FileNotFoundException carries no message
			statusLabel.setText("File or folder not found: " + path);
		} catch (NotSupportedFormatException | UnexpectedException ex) {
			statusLabel.setText(ex.getMessage());
		}
	}
}
