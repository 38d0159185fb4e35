/*
 * Reads a file and returns its Base64 text broken into lines; main prints example.jpg this way.
 */
package valdetor.web.jssp;

import java.io.File;
import java.util.Base64;

import valdetor.io.RWFile;
import valdetor.util.Debug;

public class Image64
    {
    public static String convert(File fFile)
      throws Exception
      {
      int nMaxLine=40;

      byte []abBytes=RWFile.readBytes(fFile);
      String strEncoded=Base64.getEncoder().encodeToString(abBytes);
      StringBuilder sb=new StringBuilder();
      for (int nIndex=0;nIndex<strEncoded.length();nIndex++)
        {
        sb.append(strEncoded.charAt(nIndex));
        // A newline follows indexes 40, 80 and so on, so the first line holds 41 characters and
        // later ones hold 40.
        if ((nIndex>0)&&((nIndex%nMaxLine)==0))
          sb.append("\n");
        }
      return(sb.toString());
      }

    public static void main(String []astrArgs)
      {
      try
        {
        File fImage=new File("example.jpg");
        String strImage=convert(fImage);
        System.out.println(strImage);
        }
      catch(Exception ex)
        {
        // Any exception from reading or encoding is logged here rather than rethrown.
        Debug.getInstance().log(ex);
        }
      }
    }
