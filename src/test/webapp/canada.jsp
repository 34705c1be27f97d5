<%@ taglib uri="com.cj.state" prefix="s" %>
<s:state name="c" canadian="true"/>
<s:state name="p" pr="true"/>
<s:state name="b" canadian="true" pr="true"/>
