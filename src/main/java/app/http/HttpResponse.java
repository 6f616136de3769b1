/*
 * Plain holder for one HTTP exchange's status code, message, text body and raw bytes, filled by
 * HttpClientManager through setters. Its defaults, code 500 and empty strings, are what callers
 * see when a request fails before any field is set.
 */
package app.http;

public class HttpResponse
{
    /**
     * Set only by postForBytes; after any other call it stays null.
     */
    public byte[] bytes;
    public int code = 500;
    public String message = "";
    public String body = "";
    public long elapsedMillis = 0;
    
    public void setBytes(byte[] p1)
    {
        bytes = p1;
    }

    public int getCode()
    {
        return code;
    }
    public void setMessage(String p1)
    {
        message = p1;
    }
    
    public byte[] getBytes()
    {
        return bytes;
    }

    public String getMessage()
    {
        return message;
    }

    public void setBody(String p1)
    {
        body = p1;
    }
    public void setCode(int p1)
    {
        code = p1;
    }

    
    public String getBody()
    {
        return body;
    }



	@Override
	public String toString() {
		return i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 125)
            + body + "'" + i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 212) + code
			+ i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 102) + elapsedMillis
			+ i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 95) + message + "'}";
	}
    
}
