package CyvaNix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/** The host's language, set before it starts, picks the string table. */
class EditorsLanguageTest
{
	@Test
	void russianStrings() throws Exception
	{
		System.setProperty("lcid", "0419");
		HostRun run = new HostRun("1 XPLINE 0 0 0 10 0 0\n2 XPLINE 30 0 0 40 0 0\n", "1", "2");
		HostRun.shown("5");
		HostRun.onEDT(() -> assertEquals("Выбор вершин", HostRun.find(JTabbedPane.class).get(0).getTitleAt(0)));
		run.close();
	}
}
