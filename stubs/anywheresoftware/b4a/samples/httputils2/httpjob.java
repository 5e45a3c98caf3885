// Stand-in for the B4A HttpUtils2 library's HttpJob: one download, whose end raises JobDone in the module of its BA; it holds the body in memory until it is released.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	String _response = "";
	BA ba;

	/**
	 * _target is ignored, so JobDone always goes to the module of _ba, while HttpUtils2 raises it
	 * in the target module.
	 */
	public String _initialize(BA _ba, String _name, Object _target) {
		ba = _ba;
		_jobname = _name;
		return "";
	}

	public String _download(String _link) {
		httputils2service._submitjob(this, _link);
		return "";
	}

	public String _getstring() {
		return _response;
	}

	public String _release() {
		_response = "";
		return "";
	}
}
