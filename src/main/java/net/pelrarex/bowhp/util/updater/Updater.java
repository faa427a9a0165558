/*
 * Fetches the latest release number from a version endpoint and compares it with the running
 * plugin's version. The URL comes from the bowhp.updateUrl system property and defaults to
 * SpigotMC. An empty reply or any exception, network errors included, gives FAIL.
 */
package net.pelrarex.bowhp.util.updater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import net.pelrarex.bowhp.Core;

public class Updater {
	public enum UpdateResult {
		FAIL, NO_UPDATE, UPDATE_AVAILABLE
	}

	public static class UpdateResults {
		private final UpdateResult result;

		UpdateResults(UpdateResult result) {
			this.result = result;
		}

		public UpdateResult getResult() {
			return result;
		}
	}

	public UpdateResults checkForUpdates() {
		//SpigotMC answers the latest version of the resource as one line of plain text
		String url = System.getProperty("bowhp.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=34810");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
			String latest = reader.readLine();
			if(latest == null) {
				return new UpdateResults(UpdateResult.FAIL);
			}
			// Only the first reply line counts, trimmed, and it must match exactly: "1.0.0 "
			// equals "1.0.0", but any other text, "0.9" included, gives UPDATE_AVAILABLE.
			if(latest.trim().equals(Core.getInstance().getDescription().getVersion())) {
				return new UpdateResults(UpdateResult.NO_UPDATE);
			}
			return new UpdateResults(UpdateResult.UPDATE_AVAILABLE);
		}
		catch (Exception ex) {
			return new UpdateResults(UpdateResult.FAIL);
		}
	}
}
