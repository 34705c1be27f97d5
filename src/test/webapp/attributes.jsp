<%@ taglib uri="com.cj.state" prefix="s" %>
<s:state name="x" id="i" className="k" style="color:red" disabled="true" autoSubmit="true"/>
