package app.hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A saved sign-in, kept in accounts.txt as "username:password" lines.
 */
public class Account {

	public static ArrayList<Account> accounts = new ArrayList<Account>();

	public String username;
	public String password;

	public Account(String username, String password, boolean add) {
		this.username = username;
		this.password = password;
		if (add) {
			accounts.add(this);
		}
	}

	public static void saveAccounts() {
		try {
			PrintWriter pw = new PrintWriter(new FileWriter(new File(Client.dataFolder, "accounts.txt")));
			for (Account a : accounts) {
				pw.println(a.username + ":" + a.password);
			}
			pw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Replaces the list with the saved one; the password is all after the first ':'. */
	public static void loadAccounts() {
		try {
			File file = new File(Client.dataFolder, "accounts.txt");
			if (!file.exists()) {
				return;
			}
			accounts.clear();
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null) {
				int i = line.indexOf(':');
				if (i > 0) {
					new Account(line.substring(0, i), line.substring(i + 1), true);
				}
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
