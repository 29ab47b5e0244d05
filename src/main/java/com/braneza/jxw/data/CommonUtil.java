/*
 * Static helpers for a data layer. They cover substring-based tag extraction, string splitting and
 * replacing, a hand-written UTF-8 byte decoder, and local date and time formatting. They also
 * cover small Integer-vector utilities (sorting, comparing, combination counts, random picks) and
 * UTF-8 file reading and writing under one folder. The only shared value is FOLDER, which
 * WriteFile and ReadFile both prefix onto a bare file name, so a name written by one is found by
 * the other. readFile hands raw stream bytes to UTF2Uni, which uses getCntBits to size each byte
 * sequence and UTFC2UniC to assemble each char.
 */
package com.braneza.jxw.data;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.Vector;

public class CommonUtil {
	/**
	 * Read from the system property "scorer.folder", with a fixed default. Callers join it to file
	 * names by plain concatenation, so any override must end with a path separator.
	 */
	static final String FOLDER = System.getProperty("scorer.folder", "/data/data/scorer/");
	
	/**
	 * Matches only the exact text "<name>", so a tag carrying attributes is not found. Returns ""
	 * when either tag is absent. Example: parseXml("<a>x</a><a>y</a>", "a") gives "x".
	 */
	public static String parseXml(String data, String tagName) {
		String start_tag = "<" + tagName + ">";
		String end_tag = "</" + tagName + ">";
		int start_index = data.indexOf(start_tag);
		if (start_index < 0) {
			return "";
		}
		int end_index = data.indexOf(end_tag);
		if (end_index < 0) {
			return "";
		}
		return data.substring(start_index + start_tag.length(), end_index);
	}
	/**
	 * Collects every tag body in order. After each match, the text past the end tag is trimmed and
	 * searched again, stopping once either tag is missing. Example: "<a>x</a> <a>y</a>" gives
	 * ["x", "y"]; no match gives an empty Vector.
	 */
	public static Vector parseXml2(String data, String tagName) {
		String start_tag = "<" + tagName + ">";
		String end_tag = "</" + tagName + ">";
		Vector vector = new Vector();
		int start_index = data.indexOf(start_tag);
		if (start_index < 0) {
			return vector;
		}
		int end_index = data.indexOf(end_tag);
		if (end_index < 0) {
			return vector;
		}
		vector
				.addElement(data.substring(start_index + start_tag.length(),
						end_index));
		String remain_data = data.substring(end_index + end_tag.length())
				.trim();
		start_index = remain_data.indexOf(start_tag);
		end_index = remain_data.indexOf(end_tag);
		while ((start_index >= 0) && (end_index >= 0)) {
			vector.addElement(remain_data.substring(start_index
					+ start_tag.length(), end_index));
			remain_data = remain_data.substring(end_index + end_tag.length())
					.trim();
			start_index = remain_data.indexOf(start_tag);
			end_index = remain_data.indexOf(end_tag);
		}
		return vector;
	}
	/*
	 * 根据32位真彩色的标准， 高8位时启用Alpha值（透明化），后24位，每8位对应的决定R、G、B三色。
	 */
	private static int[] retrieveRGBComponent(int rgb) {
		// Masking before shifting drops the alpha byte. Example: 0x80FF8000 gives {255, 128, 0}.
		return new int[] { (rgb & 0xFF0000) >> 16, (rgb & 0xFF00) >> 8, rgb & 0xFF };
	}

	/*
	 * 以colour1为基色，产生一个大小为transitionalPieces的线性色彩渐变阶梯
	 */
	private static int[] generateTransitionalColor(int colour1, int colour2,
			int transitionalPieces) {
		int[] rgb1 = retrieveRGBComponent(colour1);
		int[] rgb2 = retrieveRGBComponent(colour2);
		int[] transitionalColour = null;
		// Fewer than three pieces returns null rather than an array.
		if (transitionalPieces >= 3 && rgb1 != null && rgb2 != null) {
			transitionalColour = new int[transitionalPieces];
			transitionalColour[0] = colour1;
			// The two ends are stored unchanged, keeping any alpha bits. Interior entries are
			// rebuilt from components only, so their alpha is 0.
			transitionalColour[transitionalColour.length - 1] = colour2;
			int segments = transitionalPieces - 2;
			int R_Seg = (rgb2[0] - rgb1[0]);
			int G_Seg = (rgb2[1] - rgb1[1]);
			int B_Seg = (rgb2[2] - rgb1[2]);
			for (int i = 1; i < transitionalColour.length - 1; i++) {
				int[] rgb = new int[3];
				// Integer division truncates toward zero. Example with 4 pieces, red going from 0
				// to 100: segments is 2, so i=1 gives 50 and i=2 gives 100. Interpolated values
				// stay within 0..255, so generateFromRGBComponent accepts them.
				rgb[0] = rgb1[0] + (i * R_Seg) / segments;
				rgb[1] = rgb1[1] + (i * G_Seg) / segments;
				rgb[2] = rgb1[2] + (i * B_Seg) / segments;
				transitionalColour[i] = generateFromRGBComponent(rgb);
			}
		}
		return transitionalColour;
	}

	/*
	 * 由R、G、B三个分量合成一个int范围内的RGB色彩值，分量无效时返回0xFFFFF
	 */
	private static int generateFromRGBComponent(int[] rgb) {
		return (rgb == null || rgb.length != 3 || rgb[0] < 0 || rgb[0] > 255
				|| rgb[1] < 0 || rgb[1] > 255 || rgb[2] < 0 || rgb[2] > 255) ? 0xFFFFF	: rgb[0] << 16 | rgb[1] << 8 | rgb[2];
	}
	/**
	 * Calendar.MONTH counts from 0, hence the +1.
	 */
	public static int GetMonth()
	{
		  TimeZone t =TimeZone.getDefault();
		  // Each getter builds its own Calendar, so values from separate getter calls can come
		  // from different instants.
		  Calendar c = Calendar.getInstance(t);
		  return c.get(Calendar.MONTH) + 1;
	}
	public static int GetDay()
	{
		  TimeZone t =TimeZone.getDefault();
		  Calendar c = Calendar.getInstance(t);
		  return c.get(Calendar.DATE);
	}
	public static int GetHour()
	{
		  TimeZone t =TimeZone.getDefault();
		  Calendar c = Calendar.getInstance(t);
		  return c.get(Calendar.HOUR_OF_DAY);
	}
	public static int GetMinute()
	{
		  TimeZone t =TimeZone.getDefault();
		  Calendar c = Calendar.getInstance(t);
		  return c.get(Calendar.MINUTE);
	}
	public static String GetTime()
	{
		  TimeZone t =TimeZone.getDefault();
		  // One Calendar supplies every field, so month, day, hour, minute and weekday all
		  // describe the same instant.
		  Calendar c = Calendar.getInstance(t);
		   String m = "";
		   // Each numeric field is padded to two digits. Example: month 3 becomes "03" and minute
		   // 7 becomes "07".
		   if (c.get(Calendar.MONTH) + 1 < 10)
		   {
			   m = "0" + String.valueOf(c.get(Calendar.MONTH) + 1);
		   }
		   else
		   {
			   m = "" + String.valueOf(c.get(Calendar.MONTH) + 1);
		   }
		   String d = "";
		   if (c.get(Calendar.DAY_OF_MONTH) < 10)
		   {
			   d = "0" + c.get(Calendar.DAY_OF_MONTH);
		   }
		   else
		   {
			   d = "" + c.get(Calendar.DAY_OF_MONTH);
		   }
		   String h = "";
		   if (c.get(Calendar.HOUR_OF_DAY) < 10)
		   {
			   h = "0" + c.get(Calendar.HOUR_OF_DAY);
		   }
		   else
		   {
			   h = "" + c.get(Calendar.HOUR_OF_DAY);
		   }
		   String min = "";
		   if (c.get(Calendar.MINUTE) < 10)
		   {
			   min = "0" + c.get(Calendar.MINUTE);
		   }
		   else
		   {
			   min = "" + c.get(Calendar.MINUTE);
		   }
		   
		   
		   // Each DAY_OF_WEEK constant maps to its own fixed label.
		   String week = "";
		   if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
		   {
			   week = "\u661f\u671f\u65e5";
		   }
		   else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
		   {
			   week = "\u661f\u671f\u4e00";
		   }
		   else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
		   {
			   week = "\u661f\u671f\u4e8c";
		   }
		   else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
		   {
			   week = "\u661f\u671f\u4e09";
		   }
		   else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
		   {
			   week = "\u661f\u671f\u56db";
		   }
		   else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
		   {
			   week = "\u661f\u671f\u4e94";
		   }
		   else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
		   {
			   week = "\u661f\u671f\u516d";
		   }

		   
		// The fields are joined with fixed separator characters, then a space and the weekday
		// label, in the order month, day, hour, minute.
		return m + "\u6708" + d + "\u65e5" + h +"\u65f6" + min +"\u5206" + " " + week;
	}
	/**
	 * A null or empty src gives an empty Vector. Otherwise the pieces between separators are
	 * returned in order, with empty pieces kept. Example: "a,,b," with "," gives ["a", "", "b",
	 * ""].
	 */
	public static Vector Split(String src, String separator)
	{
		String original = src;
    	Vector v = new Vector();
    	if (src != null && src.length() > 0)
    	{
    		int index = original.indexOf(separator);
    		while(index >= 0)
    		{
    			String temp = original.substring(0, index);
    			v.addElement(temp);
    			original = original.substring(index + separator.length());
    			index = original.indexOf(separator);
    		}
    		// The text after the last separator is always added, so input with no separator gives
    		// a single element.
    		v.addElement(original);
    	}
 		return v;
	}
	/**
	 * Replaces non-overlapping matches from left to right and returns null if any argument is
	 * null. Example: replace("a", "bb", "cab") gives "cbbb".
	 */
	public static String replace(String from, String to, String source) {
	    if (source == null || from == null || to == null)
	      return null;
	    StringBuffer bf = new StringBuffer();
	    for (;;) {
	      int index = source.indexOf(from);
	      if (index == -1)
	        break;
	      bf.append(source.substring(0, index) + to);
	      source = source.substring(index + from.length());
	    }
	    bf.append(source);
	    return bf.toString();
	}
	 // 读取文件
	  public static String readFile(DataInputStream dis) {
	    if (dis == null)
	      return "";
	    byte fileBuffer[] = null;
	    try {
	      // The buffer is sized by available(), and only one read call fills it.
	      fileBuffer = new byte[dis.available()];
	      dis.read(fileBuffer);
	    } catch (java.io.IOException e) {
	      e.printStackTrace();
	    }
	    return UTF2Uni(fileBuffer, fileBuffer.length);
  }
	/**
	 * Decodes the first len bytes as UTF-8. A zero byte, a stray continuation byte or an over-long
	 * lead is skipped one byte at a time with no output char.
	 */
	public static String UTF2Uni(byte[] utf_data, int len) {
         int ptr = 0;
         StringBuffer unis = new StringBuffer();
         char unic;
         while (ptr < len) {
             int cntBits = getCntBits(utf_data[ptr]);
             if (cntBits == -1) {
                 ptr++;
                 continue;
             }
             // A zero count means a single-byte ASCII char, so only one byte is consumed.
             if (cntBits == 0) {
                 unic = UTFC2UniC(utf_data, ptr, cntBits);
                 ptr++;
             } else {
                 unic = UTFC2UniC(utf_data, ptr, cntBits);
                 ptr += cntBits;
             }
             unis.append(unic);
         }
        return unis.toString();
     }
	public static char UTFC2UniC(byte[] utf, int sptr, int cntBits) {
	         int uniC = 0;
	         byte utfb;
	         byte utfc = utf[sptr];
	         int ptr = 0;
	         if (cntBits == 0) {
	             return (char) utfc;
	         }
	         // Keeps the payload bits of the lead byte. For a two-byte lead the mask is (1 << 5) -
	         // 1 = 0x1F.
	         utfc = (byte) (((1 << (7 - cntBits)) - 1) & utfc);
	         // Continuation bytes are read from last to first, each giving its low six bits at
	         // shifts 0, 6, 12 and so on.
	         for (int i = sptr + cntBits - 1; i > sptr; i--) {
	             utfb = utf[i];
	             utfb &= 63;
	             uniC |= (utfb << ptr);
	             ptr += 6;
	         }
	        // Worked example: bytes C3 A9 give 0x03 from the lead and 0x29 from the continuation
	        // byte. 0x29 | (0x03 << 6) = 0xE9.
	        uniC |= utfc << ptr;
	         return (char) uniC;
	     }
	/**
	 * Counts leading one bits. It returns 0 for ASCII and 2..6 for a lead byte. It returns -1 for
	 * a zero byte, for a continuation byte (exactly one leading 1), or for more than six leading
	 * ones.
	 */
	private static int getCntBits(byte b) {
	         int cnt = 0;
	         if (b != 0) {
	             for (int i = 7; i >= 0; i--) {
	                 // Sign extension of a negative byte does not matter, because only bit i is
	                 // tested via & 1.
	                 if (((b >> i) & 1) == 1) {
	                     cnt++;
	                 } else {
	                     break;
	                 }
	             }
	             if (cnt > 6 || cnt == 1) {
	                 return -1;
	             }
	         } else {
	           return -1;
	         }
	         return cnt;
    }
	  // 过滤换行符和制表符
	public static String SkipSpace(String aData) {
	    if(aData==null)
	      return "";
	    // Only newline, carriage return and tab are removed, wherever they appear. Spaces inside
	    // the text stay, and the final trim removes leading and trailing chars up to U+0020.
	    // Example: " a\tb c \n" gives "ab c".
	    StringBuffer strBuf = new StringBuffer();
	    char[] cArray = aData.toCharArray();
	    for(int i=0; i<cArray.length; i++) {
	      if((cArray[i]=='\n')
	          ||(cArray[i]=='\r')
	          ||(cArray[i]=='\t'))
	        continue;
	      strBuf.append(cArray[i]);
	    }
	    return strBuf.toString().trim();
  }
	public static String getRandomImei(int length) {
		if (length <= 0)
			return "";
		String str = "";
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			// Java's % keeps the dividend's sign, giving -9..9. Negatives are flipped, so -37 % 10
			// = -7 becomes digit 7. The first digit may be 0.
			int num = random.nextInt() % 10;
			if (num < 0) {
				num = num * -1;
			}
			str = str + String.valueOf(num);
		}
		return str;
	}
	
	  // 组合计算
	  public static int SelectCount(int aAll, int aSelect) {
	    // Builds C(aAll, aSelect) one factor at a time. After each step count equals a binomial
	    // coefficient, so every division is exact, and the long cast keeps the product from
	    // overflowing before the divide. Example with aAll=5 and aSelect=2: 3, then 3*4/2=6, then
	    // 6*5/3=10. When aSelect >= aAll the result is 1.
	    int count = 1;
	    for(int i=aSelect+1; i<=aAll; i++)
	      count = (int) ((long) count * i / (i - aSelect));
	    return count;
  }
	  // 对Integer排序
	public static Vector SortIntegerVector(Vector aList) {
	    // Insertion sort into a new Vector, leaving aList unchanged; every element must be an
	    // Integer. A value goes before the first strictly larger one, so equal values keep their
	    // input order. Example: [3, 1, 3, 2] gives [1, 2, 3, 3].
	    Vector list = new Vector();
	    for(int i=0; i<aList.size(); i++) {
	      Integer number = (Integer)aList.elementAt(i);
	      if(list.size()>0) {
	        for(int j=0; j<list.size(); j++) {
	          Integer number2 = (Integer)list.elementAt(j);
	          if(number.intValue()<number2.intValue()) {
	            list.insertElementAt(number, j);
	            break;
	          }
	          // Reached when the value is not smaller than any sorted entry, so it is appended at
	          // the end.
	          if(j==list.size()-1) {
	            list.addElement(number);
	            break;
	          }
	        }
	      }
	      else {
	        list.addElement(number);
	      }
	    }
	    return list;
  }
	/**
	 * Compares as multisets of int values, so duplicates must match in count. Example: [1, 1, 2]
	 * against [1, 2, 2] is false, because the second 1 finds nothing left to match.
	 */
	public static boolean IsSameWithNoSequence(Vector aList1, Vector aList2) {
    if(aList1==null || aList2==null)
      return false;
    if(aList1==aList2)
      return true;
    if(aList1.size()!=aList2.size())
      return false;
    Vector list1 = new Vector();
    for(int i=0; i<aList1.size(); i++)
      list1.addElement(aList1.elementAt(i));
    // Matched entries are removed from this copy, so aList2 itself is never modified.
    Vector list2 = new Vector();
    for(int i=0; i<aList2.size(); i++)
      list2.addElement(aList2.elementAt(i));
    Integer number = null;
    Integer number2 = null;
    for(int i=0; i<list1.size(); i++) {
      number = (Integer)list1.elementAt(i);
      boolean exist = false;
      for(int j=0; j<list2.size(); j++) {
        number2 = (Integer)list2.elementAt(j);
        if(number.intValue() == number2.intValue()) {
          list2.removeElementAt(j);
          exist = true;
          break;
        }
      }
      if(!exist)
        return false;
    }
    return true;
  }
	/**
	 * Compares int values position by position. Two different Integer objects with equal values
	 * count as the same.
	 */
	public static boolean IsSameWithSequence(Vector aList1, Vector aList2) {
    if (aList1 == null
        || aList2 == null)
      return false;
    if (aList1 == aList2)
      return true;
    if (aList1.size() != aList2.size())
      return false;
    Integer number = null;
    Integer number2 = null;
    for (int i = 0; i < aList1.size(); i++) {
      number = (Integer)aList1.elementAt(i);
      number2 = (Integer)aList2.elementAt(i);
      if(number.intValue() != number2.intValue())
        return false;
    }
    return true;
  }
	  // 取某段中的n个随机数
	  public static Vector GetRandomNumbers(int aStart, int aEnd, boolean aSame, int aCount) {
		  Vector nums = new Vector();
	    // 不重复时, 个数不能多于可取到的数 (取到的 0 算作 1)
	    if(aEnd<0 || aStart<0 || aEnd<aStart || (!aSame && aCount > Math.max(aEnd, 1) - Math.max(aStart, 1) + 1))
	      return nums;
	    Random random = new Random();
	    // nextInt(aEnd + 1) yields 0..aEnd, and 0 is turned into 1. For that reason the guard
	    // counts a drawn 0 as 1.
	    int num = random.nextInt(aEnd+1);
	    if(num<0) {
	      num *= -1;
	    }
	    if(num==0)
	      num++;
	    // num is at least 1 here, so the loop ends only through the break once aCount numbers are
	    // held.
	    while(num>0) {
	      if(!aSame) {
	        boolean has_same = false;
	        for(int i=0; i<nums.size(); i++) {
	          int tmp = (Integer)nums.elementAt(i);
	          if(tmp == num) {
	            has_same = true;
	            break;
	          }
	        }
	        if(has_same) {
	          num = random.nextInt(aEnd+1);
	            if(num<0) {
	              num *= -1;
	            }
	            if(num==0)
	              num++;
	            continue;
	        }
	      }
	      // Values below aStart are redrawn rather than shifted into range.
	      if(num<aStart) {
	        num = random.nextInt(aEnd+1);
	        if(num<0) {
	          num *= -1;
	        }
	        if(num==0)
	          num++;
	        continue;
	      }
	      nums.addElement(new Integer(num));
	      // The check comes after adding, so an aCount of zero or less still returns one number.
	      if(nums.size() >= aCount)
	        break;
	      num = random.nextInt(aEnd+1);
	      if(num<0) {
	        num *= -1;
	      }
	      if(num==0)
	        num++;
	    }
	    return nums;
  }
	  // 写一个文件
	  public static void WriteFile(String aBuffer, String aFileName) {
		  String foldername = FOLDER;
	    java.io.File folder = new java.io.File(foldername);
	    // mkdir creates one level only, and the method returns silently when the folder neither
	    // exists nor can be made.
	    if(folder!=null && !folder.exists() && !folder.mkdir() && !folder.isDirectory())
	      return;
	    String targetPath = foldername + aFileName;
	    java.io.File targetFile = new java.io.File(targetPath);
	    if (targetFile != null) {
	      // Any existing file is deleted first, then written as UTF-8. Errors are printed, not
	      // thrown.
	      if (targetFile.exists())
	        targetFile.delete();
	      try {
	        java.io.OutputStreamWriter osw = new java.io.OutputStreamWriter(new java.io.FileOutputStream(targetFile), "utf-8");
	        try {
	          osw.write(aBuffer);
	          osw.flush();
	          osw.close();
	        } catch (java.io.IOException e) {
	          e.printStackTrace();
	        }
	      } catch (java.io.UnsupportedEncodingException e) {
	        e.printStackTrace();
	      } catch (java.io.FileNotFoundException e) {
	        e.printStackTrace();
	      }
	    }

  }
	  // 读取文件
    public static String ReadFile(String aFilePath) {
      String filecontent = "";
      File f = new File(FOLDER + aFilePath);
      // A missing file is created empty, so the call returns "" and leaves an empty file behind.
      // Creation fails when FOLDER does not exist, and the exists check below then returns "".
      if (f == null  || (f != null && !f.exists())) {
        try {
          f.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if(f==null || !f.exists())
        return filecontent;
      FileInputStream fis;
      try {
        fis = new FileInputStream(f);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        return "";
      }

      CharBuffer cb;
      try {
        // The capacity is the byte count from available(). UTF-8 never produces more chars than
        // bytes, so this is enough for the file's contents.
        cb = CharBuffer.allocate(fis.available());
      } catch (IOException e) {
        e.printStackTrace();
        return "";
      }

      InputStreamReader isr;
      try {
        isr = new InputStreamReader(fis, "utf-8");
        try {
          if (cb != null) {
            isr.read(cb);
          }
          // After the read, position() is the number of chars actually decoded, so only that
          // prefix of the array becomes the result.
          filecontent = new String(cb.array(), 0, cb.position());
          try {
            isr.close();
          } catch (IOException e) {
            e.printStackTrace();
            return filecontent;
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      return filecontent;
    }
}
