/*
 * Runs each public CommonUtil helper once on fixed sample input and prints every result to
 * standard output, in a fixed order. Nothing is asserted, so reading the printed output is the
 * only check. The WriteFile call must come before ReadFile, because the read fetches the file that
 * was just written.
 */
import java.util.Arrays;
import java.util.Vector;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import com.braneza.jxw.data.CommonUtil;

public class Example {
	public static void main(String[] args) throws Exception {
		String xml = "<list><team>A</team><team>B</team></list>";
		System.out.println("parseXml: " + CommonUtil.parseXml(xml, "team"));
		System.out.println("parseXml2: " + CommonUtil.parseXml2(xml, "team"));
		System.out.println("GetMonth/GetDay/GetHour/GetMinute: " + CommonUtil.GetMonth() + " " + CommonUtil.GetDay()
				+ " " + CommonUtil.GetHour() + " " + CommonUtil.GetMinute());
		System.out.println("GetTime: " + CommonUtil.GetTime());
		System.out.println("Split: " + CommonUtil.Split("1,2,3", ","));
		System.out.println("replace: " + CommonUtil.replace("a", "o", "banana"));
		System.out.println("SkipSpace: [" + CommonUtil.SkipSpace(" red\tblue\r\n ") + "]");
		// The non-ASCII characters are encoded as UTF-8, so readFile receives multi-byte sequences
		// through the DataInputStream wrapper.
		byte[] utf8 = "\u4e2d\u6587 text".getBytes("UTF-8");
		System.out.println("readFile: " + CommonUtil.readFile(new DataInputStream(new ByteArrayInputStream(utf8))));
		System.out.println("getRandomImei: " + CommonUtil.getRandomImei(15));
		System.out.println("SelectCount(33,6): " + CommonUtil.SelectCount(33, 6));
		// Raw Vectors are built from autoboxed Integers, holding the same three values in
		// different orders.
		Vector a = new Vector(Arrays.asList(3, 1, 2));
		Vector b = new Vector(Arrays.asList(1, 2, 3));
		System.out.println("SortIntegerVector: " + CommonUtil.SortIntegerVector(a));
		System.out.println("IsSameWithSequence: " + CommonUtil.IsSameWithSequence(a, b));
		System.out.println("IsSameWithNoSequence: " + CommonUtil.IsSameWithNoSequence(a, b));
		// Asks for 6 distinct values between 1 and 33, the same shape that SelectCount(33, 6)
		// counts.
		System.out.println("GetRandomNumbers(1,33,no repeats,6): " + CommonUtil.GetRandomNumbers(1, 33, false, 6));
		CommonUtil.WriteFile("\u6bd4\u5206 2:1\nscore", "example.txt");
		System.out.println("WriteFile then ReadFile: " + CommonUtil.ReadFile("example.txt"));
	}
}
