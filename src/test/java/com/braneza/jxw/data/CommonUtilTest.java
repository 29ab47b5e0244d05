/*
 * JUnit 4 tests that pin down CommonUtil's expected results, one test per group of helpers,
 * including null, empty, out-of-range and missing input. Most tests are pure. The time test reads
 * the system clock, and the file test writes to and reads from CommonUtil.FOLDER, so those two
 * depend on the environment.
 */
package com.braneza.jxw.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

public class CommonUtilTest {
	/**
	 * Builds a raw Vector from boxed Integers, so expected and actual values are compared by
	 * Vector.equals, element by element and in order.
	 */
	private static Vector list(Integer... numbers) {
		return new Vector(Arrays.asList(numbers));
	}

	@Test
	public void parseXmlReadsFirstOrEveryTagValue() {
		String xml = "<r><n>1</n> <n>2</n><m>x</m></r>";
		assertEquals("1", CommonUtil.parseXml(xml, "n"));
		assertEquals(Arrays.asList("1", "2"), CommonUtil.parseXml2(xml, "n"));
		// A tag that never appears, or an opening tag with no closing tag, is expected to yield an
		// empty string rather than null.
		assertEquals("", CommonUtil.parseXml(xml, "z"));
		assertEquals("", CommonUtil.parseXml("<n>1", "n"));
		assertTrue(CommonUtil.parseXml2(xml, "z").isEmpty());
		assertTrue(CommonUtil.parseXml2("<n>1", "n").isEmpty());
	}

	@Test
	public void timeIsNowWithChineseLabels() {
		Calendar c;
		String time;
		int[] parts;
		// Samples the calendar and every CommonUtil time call, repeating until the minute read
		// before and after is the same. This way a minute boundary during sampling cannot make the
		// expected and actual values disagree.
		do {
			c = Calendar.getInstance();
			time = CommonUtil.GetTime();
			parts = new int[] { CommonUtil.GetMonth(), CommonUtil.GetDay(), CommonUtil.GetHour(), CommonUtil.GetMinute() };
		} while (c.get(Calendar.MINUTE) != Calendar.getInstance().get(Calendar.MINUTE));
		// Calendar.MONTH is zero-based, hence the +1 to match the one-based month the helpers
		// return.
		int[] now = { c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE) };
		assertTrue(Arrays.equals(now, parts));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the seven-character
		// string, which starts at Sunday; for example, Wednesday is 4 and picks index 3.
		String week = "日一二三四五六".substring(c.get(Calendar.DAY_OF_WEEK) - 1, c.get(Calendar.DAY_OF_WEEK));
		// Each field is zero-padded to two digits; for example, March 5 at 9:07 gives 03, 05, 09,
		// 07.
		assertEquals(String.format("%02d月%02d日%02d时%02d分 星期%s", now[0], now[1], now[2], now[3], week), time);
	}

	@Test
	public void splitKeepsEmptyPartsAndGivesNothingForEmptyText() {
		// Four colons split on "::" leave an empty middle part, so empty pieces between adjacent
		// separators must be kept.
		assertEquals(Arrays.asList("a", "", "b"), CommonUtil.Split("a::::b", "::"));
		assertTrue(CommonUtil.Split(null, ",").isEmpty());
		assertTrue(CommonUtil.Split("", ",").isEmpty());
	}

	@Test
	public void replaceChangesEveryOccurrence() {
		assertEquals("xcx", CommonUtil.replace("ab", "x", "abcab"));
		assertEquals(null, CommonUtil.replace("a", null, "abc"));
	}

	@Test
	public void skipSpaceDropsLineBreaksAndTabsThenTrims() {
		assertEquals("a bc", CommonUtil.SkipSpace(" a\t b\r\nc "));
		assertEquals("", CommonUtil.SkipSpace(null));
	}

	@Test
	public void readFileDecodesUtf8AndSkipsInvalidBytes() throws Exception {
		byte[] text = "aé中文".getBytes("UTF-8");
		assertEquals("aé中文", CommonUtil.readFile(new DataInputStream(new ByteArrayInputStream(text))));
		// The length 4 covers all four bytes. The zero byte and the lone continuation byte 0x80
		// are both expected to be dropped, leaving "ab".
		assertEquals("ab", CommonUtil.UTF2Uni(new byte[] { 'a', 0, (byte) 0x80, 'b' }, 4));
		assertEquals("", CommonUtil.readFile(null));
	}

	@Test
	public void randomImeiHasDigitsOfGivenLength() {
		assertTrue(CommonUtil.getRandomImei(15).matches("[0-9]{15}"));
		assertEquals("", CommonUtil.getRandomImei(0));
	}

	@Test
	public void selectCountDoesNotOverflow() {
		assertEquals(10, CommonUtil.SelectCount(5, 2));
		// 33 choose 6 is 1107568, and 30 choose 15 is 155117520, which fits in an int even though
		// 30! is far beyond both int and long range.
		assertEquals(1107568, CommonUtil.SelectCount(33, 6));
		assertEquals(155117520, CommonUtil.SelectCount(30, 15));
		// When k exceeds n, the expected count is 1, not 0.
		assertEquals(1, CommonUtil.SelectCount(3, 5));
	}

	@Test
	public void sortIntegerVectorSortsAscending() {
		assertEquals(list(1, 1, 2, 3), CommonUtil.SortIntegerVector(list(3, 1, 2, 1)));
	}

	@Test
	public void isSameComparesInOrderOrAsMultiset() {
		assertTrue(CommonUtil.IsSameWithSequence(list(1, 2, 3), list(1, 2, 3)));
		assertFalse(CommonUtil.IsSameWithSequence(list(1, 2, 3), list(3, 2, 1)));
		assertTrue(CommonUtil.IsSameWithNoSequence(list(1, 2, 2), list(2, 1, 2)));
		// Compared as multisets, lists match regardless of order only when each value has the same
		// count, so {1,2,2} and {1,1,2} differ.
		assertFalse(CommonUtil.IsSameWithNoSequence(list(1, 2, 2), list(1, 1, 2)));
		assertFalse(CommonUtil.IsSameWithSequence(null, list(1)));
		assertFalse(CommonUtil.IsSameWithNoSequence(list(1), null));
		assertFalse(CommonUtil.IsSameWithSequence(list(1), list(1, 2)));
		assertFalse(CommonUtil.IsSameWithNoSequence(list(1), list(1, 2)));
	}

	/**
	 * The timeout makes a draw that never finishes fail the test instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void randomNumbersStayInRangeAndRepeatOnlyWhenAllowed() {
		// Drawing 7 distinct values from 1 to 7 must yield exactly that full set.
		Vector distinct = CommonUtil.GetRandomNumbers(1, 7, false, 7);
		assertEquals(7, distinct.size());
		assertEquals(new HashSet(list(1, 2, 3, 4, 5, 6, 7)), new HashSet(distinct));
		Vector repeats = CommonUtil.GetRandomNumbers(2, 3, true, 20);
		assertEquals(20, repeats.size());
		for (Object n : repeats)
			assertTrue((Integer) n >= 2 && (Integer) n <= 3);
		// A negative minimum, reversed bounds, and a request for more distinct values than the
		// range holds all expect an empty Vector.
		assertTrue(CommonUtil.GetRandomNumbers(-1, 5, false, 2).isEmpty());
		assertTrue(CommonUtil.GetRandomNumbers(5, 1, false, 2).isEmpty());
		assertTrue(CommonUtil.GetRandomNumbers(1, 7, false, 8).isEmpty());
		// 0 to 7 holds 8 values, so an empty result here means a lower bound of 0 is rejected as
		// well.
		assertTrue(CommonUtil.GetRandomNumbers(0, 7, false, 8).isEmpty());
	}

	@Test
	public void writeFileThenReadFileGivesTheSameText() {
		// Deleting the file first lets the final exists check prove that ReadFile creates a
		// missing file while still returning an empty string.
		File missing = new File(CommonUtil.FOLDER + "missing.txt");
		missing.delete();
		// Mixing CJK characters, ASCII and a newline checks that the write-then-read round trip
		// keeps both the encoding and the line breaks.
		CommonUtil.WriteFile("中文 scorer\n第二行", "test.txt");
		assertEquals("中文 scorer\n第二行", CommonUtil.ReadFile("test.txt"));
		assertEquals("", CommonUtil.ReadFile("missing.txt"));
		assertTrue(missing.exists());
	}
}
