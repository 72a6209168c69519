/*
 * Drives the editor end to end through HostRun. Each test starts the host on a small text drawing
 * with some object ids and waits for the vertex-selection form. It then clicks points with
 * viewport commands, switches to the editor tab and presses a tool button by its image index.
 * Finally it compares the drawing the host saved once its windows closed. Order matters: press
 * waits for its button, cmd lets the event queue drain before each command, and close or ended
 * must come last because they wait for the host thread to finish.
 */
package CyvaNix;

import static CyvaNix.HostRun.cmd;
import static CyvaNix.HostRun.find;
import static CyvaNix.HostRun.press;
import static CyvaNix.HostRun.tab;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One run of each job from the host's start, its result read from the saved drawing. */
class EditorsJobTest
{
	/**
	 * Each line is an id, a type and then x y z triples, as assertPoints reads it. Object 1 is a
	 * polyline (0,0)-(10,0)-(10,10) and object 2 runs from (30,0) to (40,0).
	 */
	static final String DRAWING = "1 XPLINE 0 0 0 10 0 0 10 10 0\n2 XPLINE 30 0 0 40 0 0\n";
	/**
	 * The host writes this after VERTS when the selection is kept on the objects;
	 * selectionKeptOnTheObjectsThenCleared expects it verbatim.
	 */
	static final String GUID = "{870D0C90-F8B3-11d3-B067-0000E8DC4855}";

	@BeforeEach
	void noSettings() throws Exception
	{
		// The settings file changes the selection mode at start (see
		// settingsWrittenOnCloseAndReadAtStart), so each test begins from defaults.
		Files.deleteIfExists(Path.of("Editors.ini"));
	}

	/** Starts on objects 1 and 2, clicks these points of object 1 and goes to the editor tab. */
	static HostRun selected(String drawing, String... points) throws Exception
	{
		HostRun run = new HostRun(drawing, "1", "2");
		// Waiting for button 5 also waits one event-queue turn, so the editor started with the
		// form is ready before the first click.
		HostRun.shown("5");
		for (String point : points)
			cmd("click " + point);
		// Tab 1 holds the edit tools; tab 0 is vertex selection.
		tab(1);
		return run;
	}

	/** Selects the two right-hand points of object 1 and goes to the editor tab. */
	static HostRun selected() throws Exception
	{
		// Only (10,0,0) and (10,10,0) are selected, so a scale by 2 gives (20,0,0) and (20,20,0)
		// while (0,0,0) and object 2 stay put.
		return selected(DRAWING, "10 0 0", "10 10 0");
	}

	/** Scales the selected points by 2 about the origin. */
	static void scale()
	{
		// Image 0 is the scale tool. Its base is the origin and the typed factor is 2, so x=10
		// becomes 20.
		press("0");
		cmd("click 0 0 0", "type 2");
	}

	/** Compares the saved points of object 1, allowing for rounding. */
	static void assertPoints(String saved, double... xyz)
	{
		// Only the first saved line, object 1, is checked. It has two more words than coordinates
		// (id and type), and a mismatched count fails with the whole text.
		String[] w = saved.split("\n")[0].split(" ");
		assertEquals(xyz.length + 2, w.length, saved);
		for (int i = 0; i < xyz.length; i++)
			assertEquals(xyz[i], Double.parseDouble(w[i + 2]), 1e-6, saved);
	}

	/** Runs the editor under button image on the selected points with these viewport commands. */
	static String edit(HostRun run, String image, String... commands) throws Exception
	{
		press(image);
		cmd(commands);
		// close sends each window a closing event and returns the file once the host has saved it.
		return run.close();
	}

	static String edit(String image, String... commands) throws Exception
	{
		return edit(selected(), image, commands);
	}

	/** As edit, on a polyline bent at the origin with its two ends selected. */
	static String editEnds(String image, String... commands) throws Exception
	{
		// Polyline (-10,10)-(0,0)-(10,10)-(10,30). Only (-10,10,0) and (10,10,0) are selected, so
		// (0,0,0) and (10,30,0) must come back unchanged.
		return edit(selected("1 XPLINE -10 10 0 0 0 0 10 10 0 10 30 0\n2 XPLINE 30 0 0 40 0 0\n", "-10 10 0", "10 10 0"), image, commands);
	}

	@Test
	void groupsAreExpandedAndTheEditorOpens() throws Exception
	{
		// Only group 3 is passed, yet the points of members 1 and 2 can be clicked: (10,10) scales
		// to (20,20) and (40,0) to (80,0).
		HostRun run = new HostRun(DRAWING + "3 GROUP 1 2\n", "3");
		HostRun.shown("5");
		cmd("click 10 10 0", "click 40 0 0");
		tab(1);
		scale();
		assertEquals("1 XPLINE 0 0 0 10 0 0 20 20 0\n2 XPLINE 30 0 0 80 0 0\n3 GROUP 1 2\n", run.close());
	}

	@Test
	void objectsPickedByWindowGoToTheEditor() throws Exception
	{
		// With no ids the host starts by asking for objects, and the vertex form only appears
		// after button 2.
		HostRun run = new HostRun(DRAWING);
		HostRun.shown("2");
		press("1");
		cmd("click -1 -1 0", "click 11 11 0", "rclick");
		press("2");
		HostRun.shown("5");
		// Only object 1 lay inside the first pick window, so object 2 stays as it was although
		// this window covers it.
		press("6");
		cmd("click -100 -100 0", "click 100 100 0");
		tab(1);
		scale();
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n", run.close());
	}

	@Test
	void exitWithNothingPickedAsksYesOrNo() throws Exception
	{
		HostRun run = new HostRun(DRAWING);
		HostRun.shown("2");
		press("2");
		// Yes sends the host back to object picking, as the status line shows. The second time, No
		// ends it with the drawing unchanged and vertex selection never begun.
		press("Yes");
		run.waitOut("status: Select objects", 3);
		press("2");
		press("No");
		assertEquals(DRAWING, run.ended());
		assertFalse(run.out.toString().contains("status: Select vertices"));
	}

	@Test
	void verticesToggledOneAtATime() throws Exception
	{
		HostRun run = selected();
		tab(0);
		// A click toggles in this mode: (10,0,0), already selected, is dropped and (40,0,0) is
		// added, so only (10,10) and (40,0) double.
		press("5");
		cmd("click 10 0 0", "click 40 0 0");
		tab(1);
		scale();
		assertEquals("1 XPLINE 0 0 0 10 0 0 20 20 0\n2 XPLINE 30 0 0 80 0 0\n", run.close());
	}

	@Test
	void anArcIsSelectedAndMovedByItsCentre() throws Exception
	{
		HostRun run = new HostRun(DRAWING + "3 ELARC 50 50 0 2\n", "1", "3");
		HostRun.shown("5");
		cmd("click 50 50 0");
		tab(1);
		press("1");
		// The arc is picked by its centre; the move tool takes it from (50,50,0) to the typed
		// (60,40,0).
		cmd("click 50 50 0", "type 60 40 0");
		assertEquals(DRAWING + "3 ELARC 60 40 0 2\n", run.close());
	}

	/** A window over both right-hand points, then one over the top one with these flags, then a scale. */
	static String twoWindows(String flags) throws Exception
	{
		HostRun run = new HostRun(DRAWING, "1", "2");
		HostRun.shown("5");
		press("6");
		// The first window selects both right-hand points and the second covers only (10,10,0).
		// With flag 0 that point is unselected, so only (10,0) scales to (20,0); with flag 4 both
		// scale.
		cmd("click 9 -1 0", "click 11 11 0", "click 9 9 0", "click 11 11 0 " + flags);
		tab(1);
		scale();
		return run.close();
	}

	@Test
	void aWindowUnselectsTheSelectedPointsInsideUnlessFlag4KeepsThem() throws Exception
	{
		assertEquals("1 XPLINE 0 0 0 20 0 0 10 10 0\n2 XPLINE 30 0 0 40 0 0\n", twoWindows("0"));
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n", twoWindows("4"));
	}

	@Test
	void editButtonsStayDisabledWithNothingSelected() throws Exception
	{
		HostRun run = new HostRun(DRAWING, "1", "2");
		HostRun.shown("5");
		tab(1);
		assertEditButtonsDisabled();
		assertEquals(DRAWING, run.close());
	}

	static void assertEditButtonsDisabled()
	{
		cmd("list");
		// Button text 0 is the scale tool's image index; none of them may be enabled.
		assertTrue(HostRun.find(javax.swing.AbstractButton.class).stream().noneMatch(b -> b.getText().equals("0") && b.isEnabled()));
	}

	@Test
	void aWindowBesideOnlyAnArcUnselectsThePointInsideAndKeepsTheOthers() throws Exception
	{
		HostRun run = new HostRun(DRAWING + "3 ELARC 50 50 0 2\n", "3");
		HostRun.shown("5");
		cmd("click 0 0 0", "click 20 20 0");
		press("6");
		cmd("click -1 -1 0", "click 1 1 0");
		press("5");
		cmd("click 20 20 0");
		tab(1);
		assertEditButtonsDisabled();
		assertEquals(DRAWING + "3 ELARC 50 50 0 2\n", run.close());
	}

	@Test
	void aClickOnThePushedButtonIsIgnored() throws Exception
	{
		HostRun run = selected();
		press("0");
		cmd("click 0 0 0");
		// The second press on the active scale button does not restart it, so the typed 2 still
		// completes with the origin as base.
		press("0");
		cmd("type 2");
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n", run.close());
	}

	@Test
	void escapeInTheViewportEndsTheEditorAndReleasesItsButton() throws Exception
	{
		HostRun run = selected();
		scale();
		// 27 is the escape code. The editor ends and a second scale doubles the points again,
		// giving 40.
		cmd("key 27");
		scale();
		assertEquals("1 XPLINE 0 0 0 40 0 0 40 40 0\n2 XPLINE 30 0 0 40 0 0\n", run.close());
	}

	@Test
	void scaleByTypedFactor() throws Exception
	{
		HostRun run = selected();
		scale();
		// Escape on the window ends the whole host, which saves, so ended is used instead of
		// close.
		HostRun.key(KeyEvent.VK_ESCAPE);
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n", run.ended());
	}

	@Test
	void moveToATypedPoint() throws Exception
	{
		// The move takes (10,0,0) to (40,20,0), a shift of (30,20,0), so (10,10,0) goes to
		// (40,30,0).
		assertPoints(edit("1", "click 10 0 0", "type 40 20 0"), 0, 0, 0, 40, 20, 0, 40, 30, 0);
	}

	@Test
	void aPointSharedByTwoObjectsFollowsEachMoveAndNoOtherPointMoves() throws Exception
	{
		HostRun run = new HostRun("1 XPLINE 0 0 0 10 10 0\n2 XPLINE 10 10 0 20 0 0\n", "1", "2");
		HostRun.shown("5");
		press("6");
		// The window selects (10,10,0), which both polylines share. Each move carries it in both
		// objects, and the start of 1 and end of 2 stay.
		cmd("click 8 8 0", "click 12 12 0");
		tab(1);
		press("1");
		cmd("click 10 10 0", "type 15 15 0");
		press("1");
		cmd("click 15 15 0", "type 25 15 0");
		assertEquals("1 XPLINE 0 0 0 25 15 0\n2 XPLINE 25 15 0 20 0 0\n", run.close());
	}

	@Test
	void rotateByATypedAngle() throws Exception
	{
		// The centre is the origin and the reference direction is +x. A quarter turn takes (10,0)
		// to (0,10) and (10,10) to (-10,10).
		assertPoints(edit("2", "click 0 0 0", "click 20 0 0", "type 90"), 0, 0, 0, 0, 10, 0, -10, 10, 0);
	}

	@Test
	void twistByATypedAngle() throws Exception
	{
		double r = 10 / Math.sqrt(2);
		// The twist axis runs 20 from the origin along y. At y=10, half way, the point turns by
		// half of 90 degrees about that axis, so (10,10,0) goes to (10cos45, 10, 10sin45);
		// (10,0,0) at y=0 does not turn.
		assertPoints(edit("3", "click 0 0 0", "click 0 20 0", "type 90"), 0, 0, 0, 10, 0, 0, r, 10, r);
	}

	@Test
	void bendByAClick() throws Exception
	{
		// A click 50 off a 20 long axis bends it by a quarter turn, about a centre 40/pi to the left.
		double k = 40 / Math.PI, r = (k + 10) / Math.sqrt(2);
		assertPoints(edit("4", "click 0 0 0", "click 0 20 0", "move 50 50 0", "click 50 50 0"), 0, 0, 0, 10, 0, 0, r - k, r, 0);
	}

	@Test
	void skewByAClick() throws Exception
	{
		// Moving the axis end 5 to the right shifts each selected point by 5·y/20, so both ends at
		// y=10 move +2.5 in x.
		assertPoints(editEnds("9", "click 0 0 0", "click 0 20 0", "move 5 20 0", "click 5 20 0"), -7.5, 10, 0, 0, 0, 0, 12.5, 10, 0, 10, 30, 0);
	}

	@Test
	void taperByAClick() throws Exception
	{
		// Unlike the skew, each selected point moves 2.5 away from the axis on its own side: -10
		// goes to -12.5 and 10 goes to 12.5.
		assertPoints(editEnds("10", "click 0 0 0", "click 0 20 0", "move 5 20 0", "click 5 20 0"), -12.5, 10, 0, 0, 0, 0, 12.5, 10, 0, 10, 30, 0);
	}

	@Test
	void flattenByAClick() throws Exception
	{
		assertPoints(editEnds("11", "click 0 0 0", "click 0 20 0", "move 30 8 0", "click 30 8 0"), -18.33844595, 4, 0, 0, 0, 0, 18.33844595, 4, 0, 10, 30, 0);
	}

	@Test
	void undoPutsThePointsBack() throws Exception
	{
		HostRun run = selected();
		scale();
		// Undo restores the drawing as it was loaded.
		press("Undo");
		assertEquals(DRAWING, run.close());
	}

	@Test
	void selectionKeptOnTheObjectsThenCleared() throws Exception
	{
		HostRun run = new HostRun(DRAWING, "1", "2");
		HostRun.shown("5");
		// The first check box keeps the selection: the close appends a VERTS line with the picked
		// points.
		HostRun.onEDT(() -> find(JCheckBox.class).get(0).doClick(0));
		cmd("click 10 0 0", "click 10 10 0");
		assertEquals(DRAWING + "1 VERTS " + GUID + " 10 0 0 10 10 0\n", run.close());

		run = new HostRun(Files.readString(run.file), "1", "2");
		// The saved VERTS line preselects the points, so tab 1 opens with no clicks and the scale
		// updates that line too.
		tab(1);
		scale();
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n1 VERTS " + GUID + " 20 0 0 20 20 0\n", run.close());

		run = new HostRun(Files.readString(run.file), "1", "2");
		HostRun.shown("5");
		HostRun.onEDT(() -> find(JCheckBox.class).get(0).doClick(0));
		// With the box unchecked again, button 8 leaves no VERTS line behind.
		press("8");
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n", run.close());
	}

	@Test
	void settingsWrittenOnCloseAndReadAtStart() throws Exception
	{
		HostRun run = new HostRun(DRAWING, "1", "2");
		HostRun.shown("5");
		press("6");
		run.close();
		// Choosing the window mode with button 6 is saved as SingleVertSelect = false, with CRLF
		// line ends.
		assertEquals("SaveVert = false\r\nSingleVertSelect = false\r\n", Files.readString(Path.of("Editors.ini")));

		run = new HostRun(DRAWING, "1", "2");
		HostRun.shown("5");
		// Read back at start, the window mode makes these two clicks one window over both
		// right-hand points.
		cmd("click 9 -1 0", "click 11 11 0");
		tab(1);
		scale();
		assertEquals("1 XPLINE 0 0 0 20 0 0 20 20 0\n2 XPLINE 30 0 0 40 0 0\n", run.close());
	}

	@Test
	void f1OpensTheHelpAndEscapeSaves() throws Exception
	{
		HostRun run = new HostRun(DRAWING, "1", "2");
		HostRun.shown("5");
		HostRun.key(KeyEvent.VK_F1);
		// F1 prints the help path for the host; escape then ends the run and still writes the
		// settings file.
		run.waitOut("help: Support\\Editors.chm", 1);
		HostRun.key(KeyEvent.VK_ESCAPE);
		assertEquals(DRAWING, run.ended());
		assertTrue(Files.exists(Path.of("Editors.ini")));
	}

	@Test
	void aFailureIsTracedByItsClassName() throws Exception
	{
		HostRun run = new HostRun(DRAWING + "3 HATCH\n", "1", "3");
		assertEquals(DRAWING + "3 HATCH\n", run.ended());
		// The HATCH object makes the host fail. It prints the exception's class name and leaves
		// the drawing unsaved.
		assertTrue(run.out.toString().contains("trace: java.lang.ArrayIndexOutOfBoundsException\n"));
	}

	@Test
	void theMainFormAlone() throws Exception
	{
		// The form runs with no host and closes on escape, which must end its thread within 10
		// seconds.
		Thread form = new Thread(() -> EditorsMainForm.main(new String[0]));
		form.start();
		HostRun.waitFor("the form", () -> !find(JTabbedPane.class).isEmpty());
		HostRun.onEDT(() -> assertEquals("Vertices selection", find(JTabbedPane.class).get(0).getTitleAt(0)));
		HostRun.key(KeyEvent.VK_ESCAPE);
		form.join(10000);
		assertFalse(form.isAlive());
	}
}
