package com.cj.state;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * JSP tag that renders a select list of US state codes, adding Canadian provinces and Puerto Rico
 * when asked. Options are written in this order: the prompt, the states, then "None". Every
 * attribute is reset after each use.
 */
public class stateTag extends TagSupport {

  // The names of the form elements:
  private String name = null;

  // The default selection:
  private String defaultValue = "";

  // The prompt (optional, if not set, no prompt):
  private String prompt = null;

  // Auto-submit on-change events:
  private boolean autoSubmit = false;

  // Do they want the option for "None"? (optional):
  private String none = null;

  // Style
  private String  style = null;
  private String  className = null;
  private String  id = null;

  // Do they want the option for the Canadian provinces? (optional)
  private boolean canadian = false;

  // Do they want the option for Puerto Rico? (optional)
  private boolean  pr = false;

  // Are we disabled ?

  private boolean  disabled = false;


  /**
  * Set the name of the form element
  *
  * @param name     String: The name of the form element to set or retrieve
  */

  public void setName( String  name ) {this.name = name;}

  /**
  * Retrieves the name of the form element
  *
  * @return String, The name of the form element
  */

  public String getName() { return name; }

  /**
  * Set the default
  *
  * @param defaultValue     String: The default value to select
  */

  public void setDefault( String defaultValue) { this.defaultValue = defaultValue; }


  /**
  * Retrieve default value
  *
  * @return String: the default value
  */

  public String getDefault() { return defaultValue; }


  /**
  * Set the prompt
  *
  * @param  prompt     String, the prompt string
  */

  public void setPrompt( String prompt) { this.prompt = prompt; }


  /**
  * Retrieve the prompt value tag
  *
  * @return String, the prompt string
  */

  public String getPrompt()
  {
    return this.prompt;
  }


  /**
  * Set the autosubmit flag
  *
  * @param  autoSubmit     boolean, TRUE: auto-submit, automatically call the submit method on a form.
  */

  public void setAutoSubmit( boolean autoSubmit) { this.autoSubmit = autoSubmit; }


  /**
  * Retrieve the autosubmit value tag
  *
  * @return boolean, TRUE: auto-submit, automatically call the submit method on a form.
  */

  public boolean getAutoSubmit()
  {
    return this.autoSubmit;
  }


  /**
  * Set the label of the "None" option
  *
  * @param  none     String, the label of the "None" option
  */

  public void setNone( String none) { this.none = none; }

  /**
  * Retrieve the label of the "None" option
  *
  * @return String
  */

  public String getNone() { return this.none; }

  public void setId(String  id) {this.id = id;}

  public String getId() { return id; }

  public void setStyle(String style) { this.style = style; }

  public String getStyle() {return style; }

  public void setClassName(String  className ) { this.className = className; }

  public String  getClassName() { return className; } 

  public void setCanadian(boolean canadian) { this.canadian = canadian; }

  public boolean getCanadian(){return this.canadian;}

  public void setPr(boolean pr){ this.pr = pr; }
      
  public boolean getPr(){return this.pr;}
      

  public void setDisabled(boolean disabled){ this.disabled = disabled; }

  public boolean getDisabled(){return this.disabled;}
  /**
  * Defines the end of the tag.  Generate html output here
  *
  * @return int EVAL_PAGE
  * @exception JspException
  */

  public int doEndTag() throws JspException {

  // The XHTML form of the boolean attribute, reused for the prompt and "None" options.
  String selected="selected=\"selected\"";
  StringBuffer buf = new StringBuffer("");

  buf.append( "<select name=\"" + name + "\"" );

  // The change handler submits the select's enclosing form as soon as the choice changes.
  if ( autoSubmit == true )
      buf.append( " onChange=\"this.form.submit();\"" );
  
  if (disabled == true)
      buf.append( " disabled" );

  if ( this.id != null)
  {
      buf.append(" id=\"");
      buf.append(this.id);
      buf.append("\"");
  }
  if ( this.className != null)
  {
      buf.append(" class=\"");
      buf.append(this.className);
      buf.append("\"");
  }
  if ( this.style != null)
  {
      buf.append(" style=\"");
      buf.append(this.style);
      buf.append("\"");
  }
  buf.append( ">\n" );

  // Print empty option if there is a prompt;
  if ( null != prompt ) {
    buf.append( "<option value=\"\"");
    // The prompt option is selected when no default is given. Because defaultValue starts as "",
    // the prompt is selected unless setDefault chose something else.
    if ( null == defaultValue) {
      buf.append(" " + selected);
    } else if ( defaultValue.length() == 0 ) {
      buf.append(" " + selected);
    }
    buf.append(">");
    buf.append( prompt );
    buf.append("</option>\n");
  }

  // Get all the data
  buf.append (getStates());

  // Print the None option if not null:
  if ( null != none) {
    buf.append("<option value=\"none\"");
    // equalsIgnoreCase is needed because getStates has already uppercased defaultValue, so "none"
    // is now "NONE".
    if ( defaultValue.equalsIgnoreCase("none") ) {
      buf.append(" " + selected);
    };
    buf.append(">");
    buf.append(none);
    buf.append("</option>\n");

  }

  // Done !
  buf.append("</select>\n");


  try {
    // The markup is built in full first and written in one print. Any write failure is rethrown as
    // a JspException with a "State tag" prefix.
    pageContext.getOut().print( buf.toString() );
  }
  catch (Exception e) {
    throw new JspException ("State tag: " + e.toString());
  }

  // Reset all attributes for the next use of the tag
  dropData();

  // EVAL_PAGE lets the rest of the page keep rendering after the tag.
  return (EVAL_PAGE);
  }

  /**
  * This function loads the data needed by the tag from
  * the local state string array.
  */
  // States / Primary Territories
  private static String[] STATES = {
  "al", "Alabama",
  "ak", "Alaska",
  "az", "Arizona",
  "ar", "Arkansas",
  "ca", "California",
  "co", "Colorado",
  "ct", "Connecticut",
  "dc", "D.C.",
  "de", "Delaware",
  "fl", "Florida",
  "ga", "Georgia",
  "hi", "Hawaii",
  "id", "Idaho",
  "il", "Illinois",
  "in", "Indiana",
  "ia", "Iowa",
  "ks", "Kansas",
  "ky", "Kentucky",
  "la", "Louisiana",
  "me", "Maine",
  "md", "Maryland",
  "ma", "Massachusetts",
  "mi", "Michigan",
  "mn", "Minnesota",
  "ms", "Mississippi",
  "mo", "Missouri",
  "mt", "Montana",
  "ne", "Nebraska",
  "nv", "Nevada",
  "nh", "New Hampshire",
  "nj", "New Jersey",
  "nm", "New Mexico",
  "ny", "New York",
  "nc", "North Carolina",
  "nd", "North Dakota",
  "oh", "Ohio",
  "ok", "Oklahoma",
  "or", "Oregon",
  "pa", "Pennsylvania",
  "ri", "Rhode Island",
  "sc", "South Carolina",
  "sd", "South Dakota",
  "tn", "Tennessee",
  "tx", "Texas",
  "ut", "Utah",
  "vt", "Vermont",
  "va", "Virginia",
  "wa", "Washington",
  "wv", "West Virginia",
  "wi", "Wisconsin",
  "wy", "Wyoming"};

  // States / Primary Territories and Canada
  private static String[] STATES_AND_PROVINCES = {
    "al", "Alabama",
    "ak", "Alaska",
    "az", "Arizona",
    "ar", "Arkansas",
    "ca", "California",
    "co", "Colorado",
    "ct", "Connecticut",
    "dc", "D.C.",
    "de", "Delaware",
    "fl", "Florida",
    "ga", "Georgia",
    "hi", "Hawaii",
    "id", "Idaho",
    "il", "Illinois",
    "in", "Indiana",
    "ia", "Iowa",
    "ks", "Kansas",
    "ky", "Kentucky",
    "la", "Louisiana",
    "me", "Maine",
    "md", "Maryland",
    "ma", "Massachusetts",
    "mi", "Michigan",
    "mn", "Minnesota",
    "ms", "Mississippi",
    "mo", "Missouri",
    "mt", "Montana",
    "ne", "Nebraska",
    "nv", "Nevada",
    "nh", "New Hampshire",
    "nj", "New Jersey",
    "nm", "New Mexico",
    "ny", "New York",
    "nc", "North Carolina",
    "nd", "North Dakota",
    "oh", "Ohio",
    "ok", "Oklahoma",
    "or", "Oregon",
    "pa", "Pennsylvania",
    "ri", "Rhode Island",
    "sc", "South Carolina",
    "sd", "South Dakota",
    "tn", "Tennessee",
    "tx", "Texas",
    "ut", "Utah",
    "vt", "Vermont",
    "va", "Virginia",
    "wa", "Washington",
    "wv", "West Virginia",
    "wi", "Wisconsin",
    "wy", "Wyoming",
    "ab", "Alberta",
    "bc", "British Columbia",
    "mb", "Manitoba",
    "nb", "New Brunswick",
    "nl", "Newfoundland and Labrador",
    "ns", "Nova Scotia",
    "nt", "Northwest Territories",
    "nu", "Nunavut",
    "on", "Ontario",
    "pe", "Prince Edward Island",
    "qc", "Quebec",
    "sk", "Saskatchewan",
    "yt", "Yukon"};

  private String getStates( ) {
    int ii;
    StringBuffer buf = new StringBuffer ("");
    String thisValue;

    // This uppercases the defaultValue field itself, not a copy, so the match is case-insensitive.
    // For example, a default of "ca" selects the CA option. A null default becomes "", no default.
    defaultValue = (null == defaultValue) ? "" : defaultValue.toUpperCase();

    if ( this.canadian )
    {
	// The array holds code and label pairs, so the index steps by 2 and ii+1 is the label. The
	// array must keep an even length.
	for ( ii=0; ii < STATES_AND_PROVINCES.length; ii+=2) {
	    thisValue = STATES_AND_PROVINCES[ii].toUpperCase();
	    buf.append("<option value=\"").append(thisValue).append("\"");
	    if ( defaultValue.equals(thisValue)) {
		 buf.append(" selected=\"selected\"");
	    }
	    buf.append(">").append( STATES_AND_PROVINCES[ii+1] ).append("</option>\n");
	}
    }
    else
    {
	for ( ii=0; ii < STATES.length; ii+=2) {
	    thisValue = STATES[ii].toUpperCase();
	    buf.append("<option value=\"").append(thisValue).append("\"");
	    if ( defaultValue.equals(thisValue)) {
		 buf.append(" selected=\"selected\"");
	    }
	    buf.append(">").append( STATES[ii+1] ).append("</option>\n");
	}
    }

      
    // Puerto Rico always comes after the main list, including after the provinces when both flags
    // are set.
    if ( this.pr == true)
    {
	buf.append("<option value=\"").append("PR").append("\"");
	if ( defaultValue.equals("PR")) {
	    buf.append(" selected=\"selected\"");
	}
	buf.append(">").append( "Puerto Rico" ).append("</option>\n");
    }

    return  buf.toString();
  }

  /**
  * Resets all attributes when the tag is released.
  */

  public void release() {
  // The container calls this before discarding the handler; it clears the same state as the
  // end-of-tag reset.
  dropData();
  }

  /**
   * Every field must return to its declared initial value here, since the container may reuse this
   * tag instance. A new attribute needs a reset line, or it keeps its value from the previous use.
   */
  private void dropData() {
        this.name = null;
        this.defaultValue = "";
        this.prompt = null;
	this.autoSubmit = false;
	this.none = null;
	this.style = null;
	this.id = null;
	this.className = null;
        this.canadian = false;
        this.pr = false;
        this.disabled = false;  
  }
}
